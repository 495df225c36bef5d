/*
 * Video counterpart of the audio delete action: invoking it stores the captured video in
 * selectedVideoForDelete, replacing any pending selection.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.VideoModel

class HomeScreenVideoDeleteAction(
    private val video: VideoModel,
    private val selectedVideoForDelete: MutableState<VideoModel?>,
) : () -> Unit {
    override fun invoke() {
        selectedVideoForDelete.value = video
    }
}
