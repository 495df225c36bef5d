package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.data.AudioModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class AudioClickAction(
    private val audio: AudioModel,
    private val onAudioClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onAudioClick(URLEncoder.encode(audio.uri.toString(), StandardCharsets.UTF_8.toString()))
    }
}
