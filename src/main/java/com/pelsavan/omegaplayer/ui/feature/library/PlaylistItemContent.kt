package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.ui.feature.library.components.PlaylistListItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class PlaylistItemContent(
    private val items: List<*>,
    private val audioViewModel: AudioViewModel,
    private val selectedPlaylistForDetailsDelegate: MutableState<Playlist?>
) : Function4<LazyGridItemScope, Int, Composer?, Int, Unit> {
    /**
     * Writing this updates the caller's state, which the details view reads.
     */
    private var selectedPlaylistForDetails by selectedPlaylistForDetailsDelegate

    override fun invoke(
        it: LazyGridItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        // This throws unless the item at this index is a Playlist.
        val playlist = items[index] as Playlist
        val content: @Composable () -> Unit = {
        // A tap only selects the playlist for details. Add-media passes the whole playlist to the
        // view model in one call.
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
        body(composer!!, 0)
    }
}
