package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.feature.library.components.PlaylistGridItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/**
 * Draws one playlist cell. Every entry of items must be a PlaylistItem, or the cast inside the body
 * throws when the cell is composed.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class PlaylistGridItemContent(
  val items: List<*>,
  val viewModel: VideoViewModel,
  val audioViewModel: AudioViewModel,
  val sharedTransitionScope: SharedTransitionScope,
  val animatedVisibilityScope: AnimatedVisibilityScope,
  val onVideoClick: Function1<VideoModel, Unit>,
  val onAudioClick: Function1<Any?, Unit>,
  val videos: State<*>,
  val audios: State<*>,
  val selectedPlaylistForDetails: MutableState<*>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  /**
   * changed is not used. The body is always run with 0 as its second argument.
   */
  override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int): Unit {
    val playlist = items[index]
    // The selected-playlist state must yield a non-null value here, because the non-null assertion
    // throws on null. The video and audio lists are read through their states each time the body
    // runs.
    val content: @Composable () -> Unit = {
      PlaylistGridItem(
        playlist as PlaylistItem,
        homeScreenVideos(videos),
        homeScreenAudios(audios),
        viewModel,
        audioViewModel,
        sharedTransitionScope,
        animatedVisibilityScope,
        onVideoClick,
        onAudioClick,
        homeScreenSelectedPlaylist(selectedPlaylistForDetails)!!,
      )
    }
    // The grid passes its composer in, so the composable body is run with it directly.
    @Suppress("UNCHECKED_CAST")
    val body = content as (Composer, Int) -> Unit
    body(composer, 0)
  }
}
