package com.pelsavan.omegaplayer.data.repository

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.VideoModel

/** The device's videos and audio files. */
interface MediaRepository {
    suspend fun getVideos(): List<VideoModel>
    suspend fun getAudios(): List<AudioModel>
}
