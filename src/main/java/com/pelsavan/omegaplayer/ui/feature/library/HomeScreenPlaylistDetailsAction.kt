/*
 * Opens details for one playlist by storing it in selectedPlaylistForDetails; invoking the action
 * for another playlist replaces the earlier one.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.Playlist

class HomeScreenPlaylistDetailsAction(
    private val playlist: Playlist,
    private val selectedPlaylistForDetails: MutableState<Playlist?>,
) : () -> Unit {
    override fun invoke() {
        selectedPlaylistForDetails.value = playlist
    }
}
