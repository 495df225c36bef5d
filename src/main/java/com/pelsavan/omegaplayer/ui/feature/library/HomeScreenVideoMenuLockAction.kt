/*
 * Menu-driven lock flow for one captured video: invoking it hands checkPinAndProceed the locker
 * settings, the set-PIN dialog flag and a confirm built for that video.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.VideoModel

class HomeScreenVideoMenuLockAction(
    private val video: VideoModel,
    private val selectedVideoForLocker: MutableState<VideoModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The menu confirm is used here instead of HomeScreenVideoLockConfirm; both write the same
        // selectedVideoForLocker state.
        checkPinAndProceed(lockerSettings, showSetPinDialog, HomeScreenVideoMenuLockConfirm(video, selectedVideoForLocker))
    }
}
