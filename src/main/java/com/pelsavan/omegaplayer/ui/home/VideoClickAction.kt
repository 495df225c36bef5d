/*
 * Turns a tap on one video item into a no-argument callback that hands the item's URI onward as a
 * string.
 */
package com.pelsavan.omegaplayer.ui.home

import com.pelsavan.omegaplayer.data.VideoModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class VideoClickAction(
    private val video: VideoModel,
    private val onVideoClick: (String) -> Unit
) : () -> Unit {
    /**
     * URLEncoder rewrites reserved characters such as ':' and '/' as %3A and %2F, so the callback
     * receives the encoded URI.
     */
    override fun invoke() = onVideoClick(
        URLEncoder.encode(video.uri.toString(), StandardCharsets.UTF_8.toString())
    )
}
