/*
 * Click action that marks a video as waiting to be added to a playlist and opens the
 * add-to-playlist dialog.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.VideoModel

internal class VideoAddToPlaylistAction(
    private val video: VideoModel,
    private val mediaPendingPlaylist: MutableState<Pair<String, String>?>,
    private val showAddToPlaylistDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // The pending entry pairs the URI string with the type tag "video".
        mediaPendingPlaylist.value = video.uri.toString() to "video"
        showAddToPlaylistDialog.value = true
    }
}
