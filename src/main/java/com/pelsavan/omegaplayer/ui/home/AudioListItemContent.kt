/*
 * Renders one audio row of a lazy list: invoke decides from the change bits whether to recompose,
 * picks the AudioModel at index and runs itemContent for it. itemContent reads the view model's
 * active URI and playing flag to draw an AudioListItem. It turns the row's actions into view-model
 * calls or writes to MutableState holders shared with the caller, which it only sets and never
 * clears.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

internal class AudioListItemContent(
    private val items: List<AudioModel>,
    private val audioViewModel: AudioViewModel,
    private val onAudioClick: (AudioModel) -> Unit,
    private val lockerSettings: State<LockerSettings?>,
    private val selectedAudioForLocker: MutableState<AudioModel?>,
    private val showSetPinDialog: MutableState<Boolean>,
    private val selectedAudioForDelete: MutableState<AudioModel?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    // Row body; invoked below through its compiled (receiver, item, composer, changed) form.
    private val itemContent: @Composable LazyItemScope.(AudioModel) -> Unit = { audio ->
        val isActive = audioViewModel.activeAudioUri.collectAsState().value == audio.uri.toString()

        Box(
            modifier = Modifier.animateItem(),
        ) {
            // Only the active row subscribes to the playing flag; every other row shows not
            // playing without collecting it.
            val isPlaying = if (isActive) {
                audioViewModel.isPlaying.collectAsStateWithLifecycle().value
            } else {
                false
            }

            AudioListItem(
                audio = audio,
                isPlaying = isPlaying,
                onClick = remember(audio, onAudioClick) {
                    { onAudioClick(audio) }
                },
                onPlay = remember(audioViewModel, audio) {
                    { audioViewModel.playAudio(audio) }
                },
                onLocker = remember(lockerSettings, audio) {
                    {
                        // A null settings object, a null pinHash or an empty one all mean no PIN
                        // exists, so the set-PIN dialog is requested instead of selecting this
                        // audio.
                        if (lockerSettings.value?.pinHash.isNullOrEmpty()) {
                            showSetPinDialog.value = true
                        } else {
                            selectedAudioForLocker.value = audio
                        }
                    }
                },
                onDelete = remember(audio) {
                    { selectedAudioForDelete.value = audio }
                },
            )

        }
    }

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty: Int = changed
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // Bits 1-2 describe scope; when the caller left both clear, the composer decides: 0b0100
        // if scope changed, 0b0010 if not.
        if (changed and 0b0110 == 0) {
            dirty = dirty or (if (composer.changed(scope)) {
                0b0100
            } else {
                0b0010
            })
        }
        // Bits 4-5 do the same for index, with 0b0010_0000 for changed and 0b0001_0000 for
        // unchanged.
        if (changed and 0b00110000 == 0) {
            dirty = dirty or (if (composer.changed(index)) 0b0010_0000 else 0b0001_0000)
        }
        // Skipping needs the masked bits to equal 0b1001_0010: bit 0 clear, scope and index
        // unchanged, and bit 7 set, which only the caller's changed value can supply. With changed
        // = 0 and nothing changed, dirty is 0b0001_0010, so the row recomposes.
        if (!composer.shouldExecute((dirty and 0b1001_0011 != 0b1001_0010), dirty and 0b0001)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // index must lie within items; List.get throws IndexOutOfBoundsException otherwise.
            val audio = items[index]
            composer.startReplaceGroup(539600472)
            sourceInformation(composer, "CN(audio)*1208@57617L16,1209@57692L902:HomeScreen.kt#pddll0")
            @Suppress("UNCHECKED_CAST")
            val content = itemContent as (LazyItemScope, AudioModel, Composer, Int) -> Unit
            content(scope, audio, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
