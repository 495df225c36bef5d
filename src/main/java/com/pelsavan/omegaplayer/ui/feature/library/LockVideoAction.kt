/*
 * A click callback that hands the PIN settings and the set-PIN dialog flag to checkPinAndProceed,
 * and sets the selected locker video only when that function runs the passed block.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.VideoModel

class LockVideoAction(
    private val video: VideoModel,
    private val selectedVideoForLocker: MutableState<VideoModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        checkPinAndProceed(lockerSettings, showSetPinDialog) {
            selectedVideoForLocker.value = video
        }
    }
}
