package com.pelsavan.omegaplayer.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A video or audio file moved into the app's private locker folder. */
@Entity(tableName = "locked_videos")
data class LockedVideo(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val originalPath: String,
    val lockedPath: String,
    val name: String,
    val duration: Long,
    val folderName: String?,
    val isAudio: Boolean
)
