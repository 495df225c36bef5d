/*
 * A no-argument click callback that stores the audio's URI, tagged "audio", as the pending
 * playlist item and then sets the add-to-playlist dialog flag.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.AudioModel

class AddAudioToPlaylistAction(
    private val audio: AudioModel,
    private val mediaPendingPlaylist: MutableState<Pair<String, String>?>,
    private val showAddToPlaylistDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        mediaPendingPlaylist.value = audio.uri.toString() to "audio"
        showAddToPlaylistDialog.value = true
    }
}
