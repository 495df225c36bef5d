/*
 * Mirrors a Media3 controller's events into Compose state and the view model, so the player screen
 * follows playback. Each callback overwrites one or two holders with the controller's latest
 * value.
 */
package com.pelsavan.omegaplayer.ui.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class AudioPlayerListener(
    private val isPlayingState: MutableState<Boolean>,
    private val player: MediaController,
    private val durationState: MutableState<Long>,
    private val repeatModeState: MutableState<Int>,
    private val viewModel: AudioViewModel,
    private val audiosState: State<List<AudioModel>>,
    private val currentAudioState: MutableState<AudioModel?>
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        isPlayingState.value = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Duration is re-read on every playback state change, and an unknown duration (negative)
        // is clamped to 0.
        durationState.value = player.duration.coerceAtLeast(0L)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        repeatModeState.value = repeatMode
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        // A null item or missing local configuration gives a null string here.
        val activeAudioUriString = mediaItem?.localConfiguration?.uri?.toString()
        // Audios are matched by URI string, and the first match wins if URIs repeat.
        val activeAudioModel = audiosState.value.find { item ->
            item.uri.toString() == activeAudioUriString
        }

        // No match leaves the current audio null, and the view model then receives the unmatched
        // or null URI.
        currentAudioState.value = activeAudioModel
        viewModel.setActiveAudio(activeAudioUriString)
    }
}
