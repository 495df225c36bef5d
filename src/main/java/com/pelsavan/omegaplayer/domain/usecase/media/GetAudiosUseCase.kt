/*
 * Callable wrapper that returns the repository's audio files; MediaRepositoryImpl returns them
 * sorted by name.
 */
package com.pelsavan.omegaplayer.domain.usecase.media

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.repository.MediaRepository
import javax.inject.Inject

class GetAudiosUseCase @Inject constructor(private val repository: MediaRepository) {
    suspend operator fun invoke(): List<AudioModel> = repository.getAudios()
}
