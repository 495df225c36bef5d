/*
 * Takes the video at call time and stores it in selectedVideoForDelete, so one instance can be
 * shared across many items.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.VideoModel

class HomeScreenVideoDeleteRequest(private val selectedVideoForDelete: MutableState<VideoModel?>) : (VideoModel) -> Unit { override fun invoke(video: VideoModel) { selectedVideoForDelete.value = video } }
