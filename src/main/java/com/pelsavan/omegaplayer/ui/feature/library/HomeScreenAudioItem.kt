/*
 * Renders one row of an audio list in a lazy list: the instance is built once with the list, the
 * view model and shared dialog state, then invoked for each index. Each call derives whether that
 * track is playing and wires row callbacks that call the view model or receive the screen's
 * MutableState holders for the locker, delete and playlist actions.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.ui.feature.library.components.AudioListItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class HomeScreenAudioItem(
    private val items: List<AudioModel>,
    private val audioViewModel: AudioViewModel,
    private val onAudioClick: (audio: AudioModel) -> Unit,
    private val lockerSettings: State<LockerSettings>?,
    private val selectedAudioForLocker: MutableState<AudioModel?>?,
    private val showSetPinDialog: MutableState<Boolean>?,
    private val selectedAudioForDelete: MutableState<AudioModel?>?,
    private val mediaPendingPlaylist: MutableState<Pair<String, String>?>?,
    private val showAddToPlaylistDialog: MutableState<Boolean>?
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // The index must be inside items, or this throws IndexOutOfBoundsException.
        val audio = items[index]

        // The active URI is held as a string, so the audio's Uri is compared through toString().
        val activeAudioUri by audioViewModel.activeAudioUri.collectAsState()
        // Only the currently active track follows the playback state.
        val isPlaying = if (activeAudioUri == audio.uri.toString()) {
            audioViewModel.isPlaying.collectAsStateWithLifecycle().value
        } else false
        // Each handler is remembered per row, so it keeps the same lambda across recompositions
        // until one of its listed keys changes.
        val onPlay = remember(audio, onAudioClick) { onAudioPlayClick(audio, onAudioClick) }
        val onTogglePlayPause = remember(audioViewModel, audio) { onAudioTogglePlayPause(audioViewModel, audio) }
        val onLocker = remember(lockerSettings, audio) { onAudioLocker(audio, selectedAudioForLocker, lockerSettings, showSetPinDialog) }
        val onDelete = remember(audio) { onAudioDelete(audio, selectedAudioForDelete) }
        val onAddToPlaylist = remember(audio) { onAudioAddToPlaylist(audio, mediaPendingPlaylist, showAddToPlaylistDialog) }

        // isActive is true only when this track is the active one and playback is on, so a paused
        // active track shows as inactive.
        AudioListItem(
            audio = audio,
            isActive = isPlaying,
            onClick = onPlay,
            onPlayPauseClick = onTogglePlayPause,
            onLockerClick = onLocker,
            onDeleteClick = onDelete,
            onAddToPlaylistClick = onAddToPlaylist
        )
    }
}
