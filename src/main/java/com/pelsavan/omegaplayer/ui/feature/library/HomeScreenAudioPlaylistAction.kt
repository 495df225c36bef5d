/*
 * Queues one audio item for the add-to-playlist dialog by storing a pair of its URI string and the
 * literal type tag "audio", then setting the dialog flag to true.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.AudioModel

class HomeScreenAudioPlaylistAction(
    private val audio: AudioModel,
    private val mediaPendingPlaylist: MutableState<Pair<String, String>?>,
    private val showAddToPlaylistDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        mediaPendingPlaylist.value = audio.uri.toString() to "audio"
        showAddToPlaylistDialog.value = true
    }
}
