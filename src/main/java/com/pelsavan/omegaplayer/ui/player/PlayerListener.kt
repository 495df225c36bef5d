package com.pelsavan.omegaplayer.ui.player

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerListener(
    private val exoPlayer: ExoPlayer,
    private val playbackError: MutableState<String?>
) : Player.Listener {
    private var retried = false

    /**
     * Timeouts and bad HTTP status are labelled "Unexpected error" here, yet they are the only
     * codes retried below.
     */
    override fun onPlayerError(error: PlaybackException) {
        val errorMessage = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> "File not found"
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "Network error"
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> "Decoder error"
            else -> "Unexpected error"
        }
        playbackError.value = "$errorMessage: ${error.message}"
        Log.e("PlayerScreen", "ExoPlayer Error ($errorMessage): ${error.message}", error)
        // Re-prepare and resume once after a bad HTTP status or a timeout, until playback is ready
        if (!retried && (error.errorCode == PlaybackException.ERROR_CODE_TIMEOUT ||
            error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
        ) {
            retried = true
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    /**
     * The error text is cleared only when playback reaches STATE_READY, so a retry that recovers
     * hides the message and allows the next retry.
     */
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_READY) {
            playbackError.value = null
            retried = false
        }
    }
}
