/*
 * Starts the lock flow for one captured audio item by handing checkPinAndProceed the locker
 * settings, the set-PIN dialog flag and a confirm action for that item; this class never writes
 * selectedAudioForLocker itself.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings

class HomeScreenAudioLockAction(
    private val audio: AudioModel,
    private val selectedAudioForLocker: MutableState<AudioModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A new confirm is built on each invocation, so it always carries this action's audio.
        checkPinAndProceed(lockerSettings, showSetPinDialog, HomeScreenAudioLockConfirm(audio, selectedAudioForLocker))
    }
}
