/*
 * A click callback that stores its playlist in the shared details-selection state, so a later
 * click on another playlist overwrites it.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.Playlist

class SelectPlaylistForDetailsAction(
    private val playlist: Playlist,
    private val selectedPlaylistForDetails: MutableState<Playlist?>
) : () -> Unit {
    override fun invoke() {
        selectedPlaylistForDetails.value = playlist
    }
}
