package com.pelsavan.omegaplayer.data

import android.net.Uri

/** One video file of the device's media store. */
data class VideoModel(
    val id: Long,
    val uri: Uri,
    val name: String,
    val path: String,
    val duration: Long,
    val size: Long,
    val folderName: String
)
