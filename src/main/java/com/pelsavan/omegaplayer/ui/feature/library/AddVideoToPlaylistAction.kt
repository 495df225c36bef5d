/*
 * Mirrors the audio playlist action for video: the pending pair becomes (URI string, "video") and
 * the add-to-playlist dialog flag is set to true.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.VideoModel

class AddVideoToPlaylistAction(
    private val video: VideoModel,
    private val mediaPendingPlaylist: MutableState<Pair<String, String>?>,
    private val showAddToPlaylistDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        mediaPendingPlaylist.value = video.uri.toString() to "video"
        showAddToPlaylistDialog.value = true
    }
}
