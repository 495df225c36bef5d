/*
 * Per-call counterpart of HomeScreenAudioLockAction for audio chosen at call time: each call wraps
 * the given audio in a new HomeScreenAudioLockConfirm and passes it, with lockerSettings and
 * showSetPinDialog, to checkPinAndProceed, leaving selectedAudioForLocker to the confirm.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings

class HomeScreenAudioLockRequest(
    private val selectedAudioForLocker: MutableState<AudioModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>,
) : (AudioModel) -> Unit {
    override fun invoke(audio: AudioModel) {
        checkPinAndProceed(lockerSettings, showSetPinDialog, HomeScreenAudioLockConfirm(audio, selectedAudioForLocker))
    }
}
