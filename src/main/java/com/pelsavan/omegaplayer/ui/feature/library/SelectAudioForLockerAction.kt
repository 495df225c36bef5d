/*
 * Writes one audio file into the shared locker-selection state when invoked, with no PIN check,
 * unlike the lock action.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.AudioModel

class SelectAudioForLockerAction(
    private val audio: AudioModel,
    private val selectedAudioForLocker: MutableState<AudioModel?>
) : () -> Unit {
    override fun invoke() {
        selectedAudioForLocker.value = audio
    }
}
