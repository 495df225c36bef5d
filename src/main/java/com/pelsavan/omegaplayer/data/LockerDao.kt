/*
 * Room access to the locker database's five tables: locked files, the settings row, playlists,
 * playlist items and recent plays. Each query that returns a Flow emits again whenever its table
 * changes.
 */
package com.pelsavan.omegaplayer.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LockerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLockedVideo(video: LockedVideo)

    @Delete
    suspend fun deleteLockedVideo(video: LockedVideo)

    @Query("SELECT * FROM locked_videos ORDER BY folderName, name")
    fun getLockedVideos(): Flow<List<LockedVideo>>

    /**
     * Reads only the row with id 0, the default id of LockerSettings, and emits null until such a
     * row is saved.
     */
    @Query("SELECT * FROM locker_settings WHERE id = 0")
    fun getSettings(): Flow<LockerSettings?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSettings(settings: LockerSettings)

    @Query("SELECT * FROM playlists ORDER BY createdAt DESC")
    fun getPlaylists(): Flow<List<Playlist>>

    @Insert
    suspend fun insertPlaylist(playlist: Playlist): Long

    @Delete
    suspend fun deletePlaylist(playlist: Playlist)

    @Query("DELETE FROM playlist_items WHERE playlistId = :playlistId")
    suspend fun deletePlaylistItems(playlistId: Long)

    /**
     * Two items added in the same millisecond share addedAt, so id breaks the tie in insertion
     * order.
     */
    @Query("SELECT * FROM playlist_items WHERE playlistId = :playlistId ORDER BY addedAt, id")
    fun getPlaylistItems(playlistId: Long): Flow<List<PlaylistItem>>

    /**
     * With the unique (playlistId, uri) index, IGNORE means adding the same uri twice to one
     * playlist keeps the first row and adds nothing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPlaylistItem(item: PlaylistItem)

    /**
     * When two rows share playedAt, the one with the larger rowid comes first.
     */
    @Query("SELECT * FROM recent_playback ORDER BY playedAt DESC, rowid DESC LIMIT :limit")
    fun getRecentPlayback(limit: Int): Flow<List<RecentPlayback>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentPlayback(item: RecentPlayback)
}
