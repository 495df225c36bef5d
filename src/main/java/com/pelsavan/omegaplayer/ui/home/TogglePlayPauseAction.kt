/*
 * Callback that asks the audio view model to toggle playback for this particular audio item when
 * invoked.
 */
package com.pelsavan.omegaplayer.ui.home

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

internal class TogglePlayPauseAction(
    private val audioViewModel: AudioViewModel,
    private val audio: AudioModel
) : () -> Unit {
    override fun invoke() = audioViewModel.togglePlayPause(audio)
}
