/*
 * Records which audio item is pending deletion: invoking it writes the captured item into the
 * shared selectedAudioForDelete state.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.AudioModel

class HomeScreenAudioDeleteAction(
    private val audio: AudioModel,
    private val selectedAudioForDelete: MutableState<AudioModel?>,
) : () -> Unit {
    override fun invoke() {
        selectedAudioForDelete.value = audio
    }
}
