/*
 * A named playlist; createdAt defaults to the creation time and orders playlists newest first.
 */
package com.pelsavan.omegaplayer.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "playlists")
data class Playlist(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val createdAt: Long = System.currentTimeMillis()
)
