/*
 * Callback that puts this video item into selectedVideoForLocker; CheckPinForVideoLockerAction
 * passes it as the step after the PIN check.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.VideoModel

internal class SetSelectedVideoForLockerAction(
    private val video: VideoModel,
    private val selectedVideoForLocker: MutableState<VideoModel?>
) : () -> Unit {
    override fun invoke() = setSelectedVideoForLocker(selectedVideoForLocker, video)
}
