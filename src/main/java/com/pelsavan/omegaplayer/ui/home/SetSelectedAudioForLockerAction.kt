/*
 * Callback that puts this audio item into selectedAudioForLocker; CheckPinForAudioLockerAction
 * passes it as the step after the PIN check.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.AudioModel

internal class SetSelectedAudioForLockerAction(
    private val audio: AudioModel,
    private val selectedAudioForLocker: MutableState<AudioModel?>
) : () -> Unit {
    override fun invoke() = setSelectedAudioForLocker(selectedAudioForLocker, audio)
}
