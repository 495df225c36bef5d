/*
 * A click callback bound to one playlist that, when invoked, asks the audio view model to delete
 * that playlist.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

class DeletePlaylistAction(
    private val audioViewModel: AudioViewModel,
    private val playlist: Playlist
) : () -> Unit {
    override fun invoke() {
        audioViewModel.deletePlaylist(playlist)
    }
}
