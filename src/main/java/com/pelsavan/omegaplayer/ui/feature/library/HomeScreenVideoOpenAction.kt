/*
 * Opens a video by passing its URI, URL-encoded as UTF-8, to the onVideoClick callback.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.data.VideoModel

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class HomeScreenVideoOpenAction(private val video: VideoModel, private val onVideoClick: (String) -> Unit) : () -> Unit {
    override fun invoke() { onVideoClick(URLEncoder.encode(video.uri.toString(), StandardCharsets.UTF_8.toString())) }
}
