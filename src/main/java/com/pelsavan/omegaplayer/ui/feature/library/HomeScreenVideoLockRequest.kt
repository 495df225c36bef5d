/*
 * Lock request for a video given at call time: each call wraps that video in a new
 * HomeScreenVideoLockConfirm and passes it, with lockerSettings and showSetPinDialog, to
 * checkPinAndProceed; selectedVideoForLocker is written only by the confirm.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.VideoModel

class HomeScreenVideoLockRequest(
    private val selectedVideoForLocker: MutableState<VideoModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>,
) : (VideoModel) -> Unit {
    override fun invoke(video: VideoModel) {
        checkPinAndProceed(lockerSettings, showSetPinDialog, HomeScreenVideoLockConfirm(video, selectedVideoForLocker))
    }
}
