/*
 * Contract for recent plays and playlists: reads come back as flows, writes are suspend functions,
 * and createPlaylist returns the new playlist's id.
 */
package com.pelsavan.omegaplayer.data.repository

import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.RecentPlayback
import kotlinx.coroutines.flow.Flow

/** Playlists and recent plays. */
interface PlaybackRepository {
    fun getRecentPlayback(): Flow<List<RecentPlayback>>
    suspend fun addRecentPlayback(uri: String, mediaType: String, name: String)
    fun getPlaylists(): Flow<List<Playlist>>
    suspend fun createPlaylist(name: String): Long
    suspend fun deletePlaylist(playlist: Playlist)
    fun getPlaylistItems(playlistId: Long): Flow<List<PlaylistItem>>
    suspend fun addToPlaylist(playlistId: Long, uri: String, mediaType: String)
}
