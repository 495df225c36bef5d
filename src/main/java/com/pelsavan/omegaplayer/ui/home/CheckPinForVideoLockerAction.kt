/*
 * Builds a click callback for one video item that goes through checkPinAndProceed with the locker
 * settings and the set-PIN dialog flag, passing a follow-up action that marks this video as chosen
 * for the locker.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.VideoModel

internal class CheckPinForVideoLockerAction(
    private val video: VideoModel,
    private val selectedVideoForLocker: MutableState<VideoModel?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The follow-up is only constructed here; checkPinAndProceed decides whether and when it
        // runs.
        checkPinAndProceed(
            lockerSettings,
            showSetPinDialog,
            SetSelectedVideoForLockerAction(video, selectedVideoForLocker)
        )
    }
}
