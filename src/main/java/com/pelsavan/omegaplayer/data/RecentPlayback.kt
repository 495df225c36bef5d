package com.pelsavan.omegaplayer.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The last play of one media uri; a new play of the same uri replaces it. */
@Entity(tableName = "recent_playback")
data class RecentPlayback(
    @PrimaryKey val uri: String,
    val mediaType: String,
    val name: String,
    val playedAt: Long = System.currentTimeMillis()
)
