/*
 * Turns drag gestures on the player surface into seeking, brightness and volume changes, writing
 * each result into shared Compose state that the HUDs read. A mostly horizontal drag builds up a
 * seek offset, which is applied only when the drag ends. A vertical drag changes brightness on the
 * left half of the surface and volume on the right half. Once seeking has started, the visibility
 * flags stop vertical moves from taking over, and vertical modes likewise block seeking, until
 * onDragEnd clears every flag.
 */
package com.pelsavan.omegaplayer.ui.player

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.abs

class DragGestureHandler(
    private val lockedState: MutableState<Boolean>,
    private val seekHudVisibleState: MutableState<Boolean>,
    private val seekOffsetHudState: MutableLongState,
    private val exoPlayer: ExoPlayer,
    private val haptic: HapticFeedback,
    private val volumeVisibleState: MutableState<Boolean>,
    private val brightnessVisibleState: MutableState<Boolean>,
    private val context: Context,
    private val brightnessState: MutableFloatState,
    private val volumeState: MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // While the lock flag is set, this invocation installs no drag detector, so drags have no
        // effect.
        if (lockedState.value) return
        detectDragGestures(
            onDragStart = {
                seekHudVisibleState.value = false
                seekOffsetHudState.longValue = 0L
            },
            onDragEnd = {
                if (seekHudVisibleState.value) {
                    // The offset is in milliseconds and is added to the position at release; for
                    // example, a net 30 px drag to the right seeks 3000 ms forward.
                    exoPlayer.seekTo(exoPlayer.currentPosition + seekOffsetHudState.longValue)
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                }
                seekHudVisibleState.value = false
                volumeVisibleState.value = false
                brightnessVisibleState.value = false
            },
            onDrag = { change, dragAmount ->
                val screenWidth = size.width
                val screenHeight = size.height

                if (
                    abs(dragAmount.x) > abs(dragAmount.y) &&
                    !volumeVisibleState.value &&
                    !brightnessVisibleState.value
                ) {
                    seekHudVisibleState.value = true
                    // The previous offset is kept so its 5 second bucket can be compared; with
                    // integer division 4900 ms falls in bucket 0 and 5100 ms in bucket 1, so a
                    // move between them ticks.
                    val lastOffset = seekOffsetHudState.longValue
                    // Each pixel of horizontal movement adds 100 ms, and leftward drags push the
                    // offset negative.
                    seekOffsetHudState.longValue =
                        seekOffsetHudState.longValue + (dragAmount.x * 100).toLong()
                    // Haptic tick each time the offset crosses a 5 second step
                    if (abs(seekOffsetHudState.longValue / 5000) != abs(lastOffset / 5000)) {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                } else if (!seekHudVisibleState.value) {
                    // Left half controls brightness, right half controls volume
                    if (change.position.x < screenWidth / 2) {
                        // Dragging up (negative y) raises brightness, and one full screen height
                        // spans the whole 0 to 1 range; moving up 10% of the height adds 0.1.
                        val lastBrightness = brightnessState.floatValue
                        brightnessState.floatValue =
                            (brightnessState.floatValue - dragAmount.y / screenHeight)
                                .coerceIn(0f, 1f)
                        // The comparison is against the value before this single move event, so
                        // the tick fires only when one event moves more than 5% of the height, not
                        // over a slow cumulative drag.
                        if (abs(brightnessState.floatValue - lastBrightness) > 0.05f) {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        }
                        setBrightness(context, brightnessState.floatValue)
                        brightnessVisibleState.value = true
                    } else {
                        val lastVolume = volumeState.floatValue
                        volumeState.floatValue =
                            (volumeState.floatValue - dragAmount.y / screenHeight).coerceIn(
                                0f,
                                1f
                            )
                        if (abs(volumeState.floatValue - lastVolume) > 0.05f) {
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        }
                        // Volume is set on the player itself in the 0 to 1 range, not on the
                        // device stream.
                        exoPlayer.volume = volumeState.floatValue
                        volumeVisibleState.value = true
                    }
                }
            }
        )
    }
}
