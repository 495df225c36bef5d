/*
 * Callback that puts this video item into the shared selectedVideoForDelete state when invoked,
 * replacing any earlier choice.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.VideoModel

internal class SetSelectedVideoForDeleteAction(
    private val video: VideoModel,
    private val selectedVideoForDelete: MutableState<VideoModel?>
) : () -> Unit {
    override fun invoke() = setSelectedVideoForDelete(selectedVideoForDelete, video)
}
