package com.pelsavan.omegaplayer.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One media entry of a playlist, by its uri and type ("video" or "audio"). */
@Entity(
    tableName = "playlist_items",
    indices = [Index(value = ["playlistId", "uri"], unique = true)]
)
data class PlaylistItem(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val playlistId: Long,
    val uri: String,
    val mediaType: String,
    val addedAt: Long = System.currentTimeMillis()
)
