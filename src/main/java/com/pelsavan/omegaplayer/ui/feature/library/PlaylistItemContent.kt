/*
 * Builds the cell bodies for the playlists screen. The class renders one playlist per grid cell.
 * Tapping details stores that playlist in the shared selection state, and tapping play hands the
 * whole playlist to the audio view model. The top-level function returns a list-item lambda that
 * renders one entry of the currently selected playlist. It passes in the screen's current video
 * and audio lists and routes lock and delete actions through request objects built over the same
 * shared state holders.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.feature.library.components.MediaListItemInPlaylist
import com.pelsavan.omegaplayer.ui.feature.library.components.PlaylistListItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/**
 * Every entry reached by index must be a Playlist, or the cast in invoke throws.
 */
class PlaylistItemContent(
    private val items: List<*>,
    private val audioViewModel: AudioViewModel,
    private val selectedPlaylistForDetailsDelegate: MutableState<Playlist?>
) : Function4<LazyGridItemScope, Int, Composer?, Int, Unit> {
    private var selectedPlaylistForDetails by selectedPlaylistForDetailsDelegate

    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        val playlist = items[index] as Playlist
        val content: @Composable () -> Unit = {
        PlaylistListItem(
            playlist = playlist,
            onDetailsClick = {
                selectedPlaylistForDetails = playlist
            },
            onPlayClick = {
                audioViewModel.addAllToPlaylist(playlist)
            }
        )
        }
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        // invoke needs a non-null composer, because the !! throws otherwise.
        body(composer!!, 0)
    }
}

/**
 * Each index must point at a PlaylistItem. selectedPlaylistForDetails must hold a playlist
 * whenever a row is composed, since its value is read with !!. The lock requests are remembered
 * with the lockerSettings holder itself as the key, not its current value, so they are rebuilt
 * only when a different State object is passed. The delete requests are created once and kept for
 * as long as the row stays composed.
 */
fun PlaylistItemContent(
  items: List<Any>,
  viewModel: VideoViewModel,
  audioViewModel: AudioViewModel,
  sharedTransitionScope: SharedTransitionScope,
  animatedVisibilityScope: AnimatedVisibilityScope,
  onVideoClick: (VideoModel) -> Unit,
  onAudioClick: (AudioModel) -> Unit,
  lockerSettings: State<LockerSettings>,
  videos: State<List<VideoModel>>,
  audios: State<List<AudioModel>>,
  selectedPlaylistForDetails: MutableState<Playlist?>,
  selectedVideoForLocker: MutableState<VideoModel?>,
  showSetPinDialog: MutableState<Boolean>,
  selectedAudioForLocker: MutableState<AudioModel?>,
  selectedVideoForDelete: MutableState<VideoModel?>,
  selectedAudioForDelete: MutableState<AudioModel?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index] as PlaylistItem
    MediaListItemInPlaylist(
      item = item,
      videos = videos.value,
      audios = audios.value,
      viewModel = viewModel,
      audioViewModel = audioViewModel,
      sharedTransitionScope = sharedTransitionScope,
      animatedVisibilityScope = animatedVisibilityScope,
      onVideoClick = onVideoClick,
      onAudioClick = onAudioClick,
      playlist = selectedPlaylistForDetails.value!!,
      onVideoLock = remember(lockerSettings) { HomeScreenVideoLockRequest(selectedVideoForLocker, lockerSettings, showSetPinDialog) },
      onAudioLock = remember(lockerSettings) { HomeScreenAudioLockRequest(selectedAudioForLocker, lockerSettings, showSetPinDialog) },
      onVideoDelete = remember { HomeScreenVideoDeleteRequest(selectedVideoForDelete) },
      onAudioDelete = remember { HomeScreenAudioDeleteRequest(selectedAudioForDelete) }
    )
  }
