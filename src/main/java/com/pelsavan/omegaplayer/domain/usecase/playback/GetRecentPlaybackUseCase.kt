/*
 * Callable wrapper around the repository's recent-play flow; with PlaybackRepositoryImpl the list
 * holds at most ten entries.
 */
package com.pelsavan.omegaplayer.domain.usecase.playback

import com.pelsavan.omegaplayer.data.RecentPlayback
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Recent plays, newest first. */
class GetRecentPlaybackUseCase @Inject constructor(private val repository: PlaybackRepository) {
    operator fun invoke(): Flow<List<RecentPlayback>> = repository.getRecentPlayback()
}
