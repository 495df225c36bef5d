/*
 * Renders one playlist row in a lazy list, invoked for each index with the playlist at that
 * position. It builds a details handler that receives the shared selectedPlaylistForDetails
 * holder, and a play handler that receives the audio view model. Both are remembered per playlist.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.ui.feature.library.components.PlaylistListItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class HomeScreenPlaylistItem(
    private val items: List<Playlist>,
    private val audioViewModel: AudioViewModel,
    private val selectedPlaylistForDetails: MutableState<Playlist?>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val playlist = items[index]

        val onDetails = remember(playlist) { onPlaylistDetails(playlist, selectedPlaylistForDetails) }
        val onPlay = remember(audioViewModel, playlist) { onPlaylistPlay(audioViewModel, playlist) }

        PlaylistListItem(
            playlist = playlist,
            onDetailsClick = onDetails,
            onPlayClick = onPlay
        )
    }
}
