/*
 * A click callback that hands the PIN settings and the set-PIN dialog flag to checkPinAndProceed,
 * and sets the selected locker audio only when that function runs the passed block.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings

class LockAudioAction(
    private val audio: AudioModel,
    private val selectedAudioForLocker: MutableState<AudioModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkPinAndProceed(lockerSettings, showSetPinDialog) {
            selectedAudioForLocker.value = audio
        }
    }
}
