/*
 * Groups the playlist operations behind one injectable object, and each operation forwards
 * straight to PlaybackRepository.
 */
package com.pelsavan.omegaplayer.domain.usecase.playback

import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** The playlist operations, with the playlists themselves through [getPlaylists]. */
class PlaylistUseCases @Inject constructor(private val repository: PlaybackRepository) {
    /**
     * This field is built here from the same repository rather than injected, so it shares this
     * object's repository; callers invoke it as getPlaylists().
     */
    val getPlaylists = GetPlaylistsUseCase(repository)

    suspend fun createPlaylist(name: String): Long = repository.createPlaylist(name)

    suspend fun deletePlaylist(playlist: Playlist) = repository.deletePlaylist(playlist)

    fun getPlaylistItems(playlistId: Long): Flow<List<PlaylistItem>> = repository.getPlaylistItems(playlistId)

    suspend fun addToPlaylist(playlistId: Long, uri: String, mediaType: String) =
        repository.addToPlaylist(playlistId, uri, mediaType)
}
