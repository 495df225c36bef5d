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
 * Draws one video cell. Every entry of l must be a VideoModel, or the cast at the start of invoke
 * throws.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class HomeScreenItemsVideoContent20(
  val l: List<*>,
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
  override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer, p4: Int): Unit {
    // Cast once, so all three actions below capture the same typed item.
    val tmp0 = l[p2] as VideoModel
    val content: @Composable () -> Unit = {
      VideoGridItem(
        video = tmp0,
        viewModel = viewModel,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onVideoClick = onVideoClick,
        onLocker = remember(lockerSettings, tmp0) {
          // Keyed on lockerSettings as well as the video, so this action is rebuilt when the
          // locker settings change. The delete and playlist actions depend only on the video.
          homeScreenLockerAction(
            video = tmp0,
            selectedVideoForLocker = selectedVideoForLocker,
            lockerSettings = lockerSettings,
            showSetPinDialog = showSetPinDialog,
          )
        },
        onDelete = remember(tmp0) {
          // Rebuilt only when the video at this index stops being equal to the previous one.
          homeScreenDeleteAction(
            video = tmp0,
            selectedVideoForDelete = selectedVideoForDelete,
          )
        },
        onAddToPlaylist = remember(tmp0) {
          homeScreenAddToPlaylistAction(
            video = tmp0,
            mediaPendingPlaylist = mediaPendingPlaylist,
            showAddToPlaylistDialog = showAddToPlaylistDialog,
          )
        },
      )
    }
    // The grid passes its composer in, so the composable body is run with it directly.
    @Suppress("UNCHECKED_CAST")
    val body = content as (Composer, Int) -> Unit
    body(p3, 0)
  }
}
