package com.pelsavan.omegaplayer.data

import android.net.Uri

/** One audio file of the device's media store. */
data class AudioModel(
    val id: Long,
    val uri: Uri,
    val name: String,
    val path: String,
    val duration: Long,
    val folderName: String
)
