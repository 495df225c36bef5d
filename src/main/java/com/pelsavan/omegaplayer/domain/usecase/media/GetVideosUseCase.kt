/*
 * Callable wrapper that returns the repository's videos; MediaRepositoryImpl returns them sorted
 * by name.
 */
package com.pelsavan.omegaplayer.domain.usecase.media

import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.data.repository.MediaRepository
import javax.inject.Inject

class GetVideosUseCase @Inject constructor(private val repository: MediaRepository) {
    suspend operator fun invoke(): List<VideoModel> = repository.getVideos()
}
