/*
 * Click handler that UTF-8 URL-encodes a recent item's URI and passes it to the video callback
 * when mediaType equals "video", else to the audio callback.
 */
package com.pelsavan.omegaplayer.ui.feature.library.components

import com.pelsavan.omegaplayer.data.RecentPlayback
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class RecentPlaybackClickAction(
    private val item: RecentPlayback,
    private val onVideoClick: (String) -> Unit,
    private val onAudioClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val encoded = URLEncoder.encode(item.uri, StandardCharsets.UTF_8.toString())
        if (item.mediaType == "video") onVideoClick(encoded) else onAudioClick(encoded)
    }
}
