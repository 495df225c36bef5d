/*
 * A click callback that marks one audio file as the current delete selection by writing it into
 * the shared state.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.AudioModel

class SelectAudioForDeleteAction(
    private val audio: AudioModel,
    private val selectedAudioForDelete: MutableState<AudioModel?>
) : () -> Unit {
    override fun invoke() {
        selectedAudioForDelete.value = audio
    }
}
