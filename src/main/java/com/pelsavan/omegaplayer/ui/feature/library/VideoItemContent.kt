/*
 * Builds the per-index content lambda for a lazy list of videos. Each call casts the item to
 * VideoModel. It marks the item as playing when its URI string equals the view model's active URI
 * and playback is on. It then hands VideoListItem click, lock, delete and add-to-playlist
 * callbacks that write into the caller's shared state holders.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.feature.library.components.VideoListItem
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/**
 * Every entry in items must be a VideoModel, or the cast throws, and an index outside items throws
 * too. Each action callback is remembered per item, so it is rebuilt only when its keys change.
 * The lock action also keys on lockerSettings and the click action on onVideoClick. The other
 * state holders stay as captured while those keys are unchanged.
 */
fun VideoItemContent(
  items: List<Any>,
  viewModel: VideoViewModel,
  sharedTransitionScope: SharedTransitionScope,
  animatedVisibilityScope: AnimatedVisibilityScope,
  onVideoClick: (VideoModel) -> Unit,
  lockerSettings: State<LockerSettings>,
  selectedVideoForLocker: MutableState<VideoModel?>,
  showSetPinDialog: MutableState<Boolean>,
  selectedVideoForDelete: MutableState<VideoModel?>,
  mediaPendingPlaylist: MutableState<Pair<String, String>?>,
  showAddToPlaylistDialog: MutableState<Boolean>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index] as VideoModel
    val activeVideoUri = viewModel.activeVideoUri.collectAsState().value
    // Playback state is only collected for the item that is currently active
    val isThisPlaying = activeVideoUri == item.uri.toString() && viewModel.isPlaying.collectAsState().value
    VideoListItem(
      video = item,
      isPlaying = isThisPlaying,
      sharedTransitionScope = sharedTransitionScope,
      animatedVisibilityScope = animatedVisibilityScope,
      onClick = remember(item, onVideoClick) { VideoPlayAction(item, onVideoClick) },
      onLock = remember(lockerSettings, item) { HomeScreenVideoMenuLockAction(item, selectedVideoForLocker, lockerSettings, showSetPinDialog) },
      onDelete = remember(item) { HomeScreenVideoDeleteAction(item, selectedVideoForDelete) },
      onAddToPlaylist = remember(item) { VideoAddToPlaylistAction(item, mediaPendingPlaylist, showAddToPlaylistDialog) }
    )
  }
