/*
 * Room database that holds the locker, settings, playlist and recent-play tables, reached through
 * one DAO.
 */
package com.pelsavan.omegaplayer.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [LockedVideo::class, LockerSettings::class, Playlist::class, PlaylistItem::class, RecentPlayback::class],
    version = 1,
    exportSchema = false
)
abstract class LockerDatabase : RoomDatabase() {
    abstract fun lockerDao(): LockerDao
}
