/*
 * Renders the list row at a given index inside a lazy item scope. It takes the item as a video and
 * compares its URI with the view model's active video URI to decide whether this row is the
 * current one. Only the current row reads the playing flag. Click handlers for opening, the locker
 * and deleting are remembered per video. They are passed, with the shared-transition scopes, to
 * VideoListItem, which draws the row.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/**
 * One instance holds the list and the shared state holders, so it can serve every index of the
 * list.
 */
class HomeScreenItemContent(
    private val items: List<Any?>,
    private val viewModel: VideoViewModel,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val onVideoClick: (VideoModel) -> Unit,
    private val lockerSettings: State<*>,
    private val selectedVideoForLocker: MutableState<*>,
    private val showSetPinDialog: MutableState<*>,
    private val selectedVideoForDelete: MutableState<*>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {

        val item = items[index]
        // Every item must be a VideoModel; any other value, including null, makes this cast throw.
        val video = item as VideoModel

        val activeVideoUri by viewModel.activeVideoUri
            .collectAsState()

        // The URI is compared as text, so a row is current only when its URI string exactly equals
        // the active value.
        val isCurrentVideo =
            activeVideoUri == video.uri.toString()

        with(scope) {
            Box(
                modifier = Modifier.animateItem(),
                contentAlignment = Alignment.TopStart
            ) {

                // Only the currently active video observes the playback state
                val isPlaying = if (isCurrentVideo) {
                    // Because this collection sits inside the branch, a row subscribes when it
                    // becomes current and drops the subscription when another video takes over.
                    viewModel.isPlaying
                        .collectAsState().value
                } else {
                    false
                }

                val onClick = remember(video, onVideoClick) {
                    HomeScreenVideoClick(video, onVideoClick)
                }
                // Also keyed on lockerSettings, so the handler is rebuilt when that state object
                // changes; the mutable states are passed as holders, not read here.
                val onLockerClick = remember(video, lockerSettings) {
                    HomeScreenLockerClick(video, selectedVideoForLocker, lockerSettings, showSetPinDialog)
                }
                val onDeleteClick = remember(video) {
                    HomeScreenDeleteClick(video, selectedVideoForDelete)
                }

                VideoListItem(
                    video = video,
                    isPlaying = isPlaying,
                    sharedTransitionScope = sharedTransitionScope,
                    animatedVisibilityScope = animatedVisibilityScope,
                    onClick = onClick,
                    onLockerClick = onLockerClick,
                    onDeleteClick = onDeleteClick
                )
            }
        }
    }
}
