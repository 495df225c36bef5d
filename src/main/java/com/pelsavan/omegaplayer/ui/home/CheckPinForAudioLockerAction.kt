/*
 * Builds a click callback for one audio item that goes through checkPinAndProceed with the locker
 * settings and the set-PIN dialog flag, passing a follow-up action that marks this audio as chosen
 * for the locker.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings

internal class CheckPinForAudioLockerAction(
    private val audio: AudioModel,
    private val selectedAudioForLocker: MutableState<AudioModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The follow-up is only constructed here; checkPinAndProceed decides whether and when it
        // runs.
        checkPinAndProceed(
            lockerSettings,
            showSetPinDialog,
            SetSelectedAudioForLockerAction(audio, selectedAudioForLocker)
        )
    }
}
