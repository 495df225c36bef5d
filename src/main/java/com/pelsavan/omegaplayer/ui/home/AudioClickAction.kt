/*
 * Turns a tap on one audio item into a no-argument callback that hands the item's URI onward as a
 * string.
 */
package com.pelsavan.omegaplayer.ui.home

import com.pelsavan.omegaplayer.data.AudioModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class AudioClickAction(
    private val audio: AudioModel,
    private val onAudioClick: (String) -> Unit
) : () -> Unit {
    /**
     * URLEncoder rewrites reserved characters such as ':' and '/' as %3A and %2F, so the callback
     * receives the encoded URI, not the raw one.
     */
    override fun invoke() = onAudioClick(
        URLEncoder.encode(audio.uri.toString(), StandardCharsets.UTF_8.toString())
    )
}
