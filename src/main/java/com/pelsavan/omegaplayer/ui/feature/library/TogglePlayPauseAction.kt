/*
 * A click callback bound to one audio item that passes play/pause toggling for that item to the
 * audio view model.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class TogglePlayPauseAction(
    private val audioViewModel: AudioViewModel,
    private val audio: AudioModel
) : () -> Unit {
    override fun invoke() {
        audioViewModel.togglePlayPause(audio)
    }
}
