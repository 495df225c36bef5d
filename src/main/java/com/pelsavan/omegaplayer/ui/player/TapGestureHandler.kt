/*
 * Maps taps on the player surface to actions, choosing which set applies by the lock flag read
 * when the handler runs. When locked, a tap only shows the controls. When unlocked, a tap toggles
 * them, a double tap seeks back or forward depending on which half was hit, and a long press
 * toggles between play and pause. It only sets state flags and a counter; showing any feedback is
 * left to whatever observes them.
 */
package com.pelsavan.omegaplayer.ui.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.media3.exoplayer.ExoPlayer

class TapGestureHandler(
    private val lockedState: MutableState<Boolean>,
    private val controlsVisibleState: MutableState<Boolean>,
    private val haptic: HapticFeedback,
    private val exoPlayer: ExoPlayer,
    private val seekBackwardState: MutableState<Boolean>,
    private val seekForwardState: MutableState<Boolean>,
    private val playPausePulseState: MutableState<Boolean>,
    private val pulseTriggerState: MutableIntState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (lockedState.value) {
            detectTapGestures(
                onTap = { controlsVisibleState.value = true }
            )
        } else {
            detectTapGestures(
                onDoubleTap = { offset ->
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)

                    // Left half seeks back, right half seeks forward
                    if (offset.x < size.width / 2) {
                        // The step size comes from the player's seek-back increment, not from this
                        // code.
                        exoPlayer.seekBack()
                        seekBackwardState.value = true
                    } else {
                        exoPlayer.seekForward()
                        seekForwardState.value = true
                    }
                },
                onLongPress = {
                    if (exoPlayer.isPlaying) {
                        exoPlayer.pause()
                        // The flag holds the resulting state, false when paused and true when
                        // playing. The counter bumped after the branch changes on every press, so
                        // a repeat of the same state still registers.
                        playPausePulseState.value = false
                    } else {
                        exoPlayer.play()
                        playPausePulseState.value = true
                    }
                    pulseTriggerState.intValue = pulseTriggerState.intValue + 1
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                },
                onTap = {
                    controlsVisibleState.value =
                        !controlsVisibleState.value
                }
            )
        }
    }
}
