/*
 * Callback that puts this audio item into the shared selectedAudioForDelete state when invoked,
 * replacing any earlier choice.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.AudioModel

internal class SetSelectedAudioForDeleteAction(
    private val audio: AudioModel,
    private val selectedAudioForDelete: MutableState<AudioModel?>
) : () -> Unit {
    override fun invoke() = setSelectedAudioForDelete(selectedAudioForDelete, audio)
}
