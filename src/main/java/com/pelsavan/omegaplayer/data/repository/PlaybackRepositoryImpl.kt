/*
 * Implements playlists and recent plays on LockerDao. Recent plays are read newest first and
 * capped at RECENT_LIMIT. Adding a play writes a row stamped with the current time, which replaces
 * any earlier row for the same uri.
 */
package com.pelsavan.omegaplayer.data.repository

import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.RecentPlayback
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PlaybackRepositoryImpl @Inject constructor(
    private val lockerDao: LockerDao
) : PlaybackRepository {
    override fun getRecentPlayback(): Flow<List<RecentPlayback>> = lockerDao.getRecentPlayback(RECENT_LIMIT)

    override suspend fun addRecentPlayback(uri: String, mediaType: String, name: String) =
        lockerDao.insertRecentPlayback(RecentPlayback(uri = uri, mediaType = mediaType, name = name))

    override fun getPlaylists(): Flow<List<Playlist>> = lockerDao.getPlaylists()

    override suspend fun createPlaylist(name: String): Long = lockerDao.insertPlaylist(Playlist(name = name))

    /**
     * Items are deleted first because playlist_items declares no foreign key that would remove
     * them along with the playlist.
     */
    override suspend fun deletePlaylist(playlist: Playlist) {
        lockerDao.deletePlaylistItems(playlist.id)
        lockerDao.deletePlaylist(playlist)
    }

    override fun getPlaylistItems(playlistId: Long): Flow<List<PlaylistItem>> = lockerDao.getPlaylistItems(playlistId)

    /**
     * A second add of the same uri to the same playlist is ignored by the DAO.
     */
    override suspend fun addToPlaylist(playlistId: Long, uri: String, mediaType: String) =
        lockerDao.insertPlaylistItem(PlaylistItem(playlistId = playlistId, uri = uri, mediaType = mediaType))

    private companion object {
        const val RECENT_LIMIT = 10
    }
}
