/*
 * Deletes a playlist straight through audioViewModel.deletePlaylist when invoked, with no
 * pending-state step like the audio and video delete actions use.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class HomeScreenPlaylistDeleteAction(
    private val audioViewModel: AudioViewModel,
    private val playlist: Playlist,
) : () -> Unit {
    override fun invoke() {
        audioViewModel.deletePlaylist(playlist)
    }
}
