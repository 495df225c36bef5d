/*
 * Callable wrapper around the repository's playlist flow, which emits again whenever playlists
 * change; the Room query lists the newest first.
 */
package com.pelsavan.omegaplayer.domain.usecase.playback

import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPlaylistsUseCase @Inject constructor(private val repository: PlaybackRepository) {
    operator fun invoke(): Flow<List<Playlist>> = repository.getPlaylists()
}
