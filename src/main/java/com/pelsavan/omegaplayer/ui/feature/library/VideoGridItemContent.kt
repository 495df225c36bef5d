/*
 * Turns a list of videos into the content function for cells of a lazy grid. For each index it
 * takes that video and composes a VideoGridItem for it. The screen's state holders are passed to
 * the builders of the locker, delete and add-to-playlist callbacks, so the cell only forwards
 * them. A cell is drawn only when the grid calls invoke with its own composer.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.feature.library.components.VideoGridItem
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/**
 * Draws one video cell. Every entry of items must be a VideoModel, or the cast at the start of invoke
 * throws.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class VideoGridItemContent(
  val items: List<*>,
  val viewModel: VideoViewModel,
  val sharedTransitionScope: SharedTransitionScope,
  val animatedVisibilityScope: AnimatedVisibilityScope,
  val onVideoClick: Function1<VideoModel, Unit>,
  val lockerSettings: State<*>,
  val selectedVideoForLocker: MutableState<*>,
  val showSetPinDialog: MutableState<*>,
  val selectedVideoForDelete: MutableState<*>,
  val mediaPendingPlaylist: MutableState<*>,
  val showAddToPlaylistDialog: MutableState<*>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  /**
   * scope and changed are not used. An index outside items makes the list lookup throw.
   */
  override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int): Unit {
    // The cast runs before the composable body is entered, so a wrong entry fails before anything
    // is composed.
    val video = items[index] as VideoModel
    val content: @Composable () -> Unit = {
      VideoGridItem(
        video = video,
        viewModel = viewModel,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onVideoClick = onVideoClick,
        onLocker = remember(lockerSettings, video) {
          // The callback is rebuilt only when the video or the lockerSettings holder changes. The
          // other holders are captured when the callback is first built for those keys.
          homeScreenLockerAction(
            video = video,
            selectedVideoForLocker = selectedVideoForLocker,
            lockerSettings = lockerSettings,
            showSetPinDialog = showSetPinDialog,
          )
        },
        onDelete = remember(video) {
          // The callback is keyed on the video alone, so a cell that keeps the same video reuses
          // it across recompositions.
          homeScreenDeleteAction(
            video = video,
            selectedVideoForDelete = selectedVideoForDelete,
          )
        },
        onAddToPlaylist = remember(video) {
          // Like the delete callback, this is keyed only on the video. The two dialog holders are
          // captured at build time.
          homeScreenAddToPlaylistAction(
            video = video,
            mediaPendingPlaylist = mediaPendingPlaylist,
            showAddToPlaylistDialog = showAddToPlaylistDialog,
          )
        },
      )
    }
    // The grid passes its composer in, so the composable body is run with it directly.
    @Suppress("UNCHECKED_CAST")
    val body = content as (Composer, Int) -> Unit
    // The body runs right away in the grid's composition. The grid's changed flags are not passed
    // on; 0 is passed instead.
    body(composer, 0)
  }
}
