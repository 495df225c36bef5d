/*
 * Holds the video library and drives a local video player. The library lives in a FolderedMedia
 * whose folder and search flows are passed through here, and refreshVideos fills it. playVideo
 * queues the chosen video's folder, and the player listener copies play state and the current item
 * into isPlaying and activeVideoUri and records recents. The player is built lazily, and
 * playerCreated lets the sleep timer, stopIfPlaying and onCleared skip their player calls when
 * none exists, since reading player would build one.
 */
package com.pelsavan.omegaplayer.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.pelsavan.omegaplayer.data.RecentPlayback
import com.pelsavan.omegaplayer.data.ThemePreferences
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository
import com.pelsavan.omegaplayer.domain.usecase.media.GetVideosUseCase
import com.pelsavan.omegaplayer.domain.usecase.playback.GetRecentPlaybackUseCase
import com.pelsavan.omegaplayer.media.PlaybackConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VideoViewModel @Inject constructor(
    application: Application,
    private val getVideosUseCase: GetVideosUseCase,
    getRecentPlaybackUseCase: GetRecentPlaybackUseCase,
    private val playbackRepository: PlaybackRepository,
    private val playbackConnection: PlaybackConnection,
    themePreferences: ThemePreferences
) : AndroidViewModel(application) {
    /**
     * Searched by name and grouped by folderName; its flows recompute whenever items, the folder
     * or the query changes.
     */
    private val library = FolderedMedia(viewModelScope, VideoModel::name, VideoModel::folderName)
    val videos: StateFlow<List<VideoModel>> = library.items.asStateFlow()
    val selectedFolder: StateFlow<String?> = library.selectedFolder.asStateFlow()

    /** Folder name to its number of videos matching the search. */
    val filteredFolders: StateFlow<Map<String, Int>> = library.filteredFolders

    /** The selected folder's videos that match the search. */
    val folderVideos: StateFlow<List<VideoModel>> = library.folderItems

    val recentPlayback: StateFlow<List<RecentPlayback>> =
        getRecentPlaybackUseCase().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val backgroundPlay: StateFlow<Boolean> = themePreferences.backgroundPlay

    /**
     * The mediaId of the current item, which mediaItemOf sets to the uri string, so it can be
     * compared with a video's uri.
     */
    private val _activeVideoUri = MutableStateFlow<String?>(null)
    val activeVideoUri: StateFlow<String?> = _activeVideoUri.asStateFlow()

    /** Whether the video plays or is about to: the play/pause button then shows pause. */
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /**
     * Set inside the lazy block; read instead of player wherever creating a player just to check
     * it would be wasted.
     */
    private var playerCreated = false

    /** The video player; it outlives the player screen so that background play can go on. */
    val player: ExoPlayer by lazy {
        playerCreated = true
        ExoPlayer.Builder(application)
            .setSeekBackIncrementMs(SEEK_STEP_MS)
            .setSeekForwardIncrementMs(SEEK_STEP_MS)
            .build()
            .also { it.addListener(playerListener) }
    }

    /**
     * Pauses without building a player when none has been created.
     */
    private val sleepTimer = SleepTimer(viewModelScope) { if (playerCreated) player.pause() }
    val sleepTimerMinutes: StateFlow<Int?> = sleepTimer.minutes

    /**
     * Read only when player is first accessed, which happens after construction, so the listener
     * is already set.
     */
    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // shouldShowPlayButton stays false while buffering with play requested, so the button
            // keeps showing pause until playback stops or ends.
            _isPlaying.value = !Util.shouldShowPlayButton(player)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // A transition to no item leaves the active uri as it was.
            val uri = mediaItem?.mediaId ?: return
            _activeVideoUri.value = uri
            // Only the media store's videos are recorded; a locked file stays out of the recents.
            videos.value.find { it.uri.toString() == uri }?.let { video ->
                viewModelScope.launch { playbackRepository.addRecentPlayback(uri, "video", video.name) }
            }
        }
    }

    /**
     * Replaces the whole list, so folder counts and folder contents recompute from the new items.
     */
    suspend fun refreshVideos(context: Context) {
        library.items.value = getVideosUseCase()
    }

    fun setSelectedFolder(folderName: String?) {
        library.selectedFolder.value = folderName
    }

    fun setSearchQuery(query: String) {
        library.searchQuery.value = query
    }

    fun getVideosInFolder(folderName: String): List<VideoModel> = library.inFolder(folderName)

    /**
     * Plays [uri] with the rest of its folder queued, so that previous and next stay in the folder.
     * A uri that is not a media store video, such as a locked file's path, plays alone.
     */
    fun playVideo(uri: String) {
        // Pauses whatever the shared playback connection's controller is playing, so service audio
        // does not run under the video.
        playbackConnection.controller.value?.pause()
        // The same uri that is already loaded resumes from its position instead of rebuilding the
        // queue.
        if (_activeVideoUri.value == uri && player.mediaItemCount > 0) {
            player.play()
            return
        }
        val video = videos.value.find { it.uri.toString() == uri }
        val queue = video?.let { getVideosInFolder(it.folderName) } ?: emptyList()
        // A uri that is not a library video gets its title from the last path segment. For
        // example, a path ending in clips/a.mp4 is titled a.mp4.
        val items = if (video != null) queue.map { mediaItemOf(it.uri.toString(), it.name) }
        else listOf(mediaItemOf(uri, File(Uri.parse(uri).path ?: uri).name))
        // For a Trips folder of [beach, mountain], playing mountain starts at index 1. An unknown
        // uri has an empty queue, so indexOf gives -1 and the start index becomes 0.
        player.setMediaItems(items, queue.indexOf(video).coerceAtLeast(0), 0L)
        player.prepare()
        player.play()
    }

    fun setActiveVideo(uri: String?) {
        _activeVideoUri.value = uri
    }

    fun stopIfPlaying(uri: Uri) {
        // Only the video that is playing now is stopped; any other uri leaves playback alone.
        if (_activeVideoUri.value != uri.toString()) return
        if (playerCreated) {
            player.stop()
            // Clearing the items means a later playVideo of the same uri finds mediaItemCount 0
            // and builds a new queue.
            player.clearMediaItems()
        }
        _activeVideoUri.value = null
    }

    /** Drops the thumbnail the app cached for the video. */
    fun clearVideoCache(context: Context, videoId: Long) {
        // Nothing happens if no thumbnail was cached.
        videoThumbnailFile(context, videoId).delete()
    }

    fun setSleepTimer(minutes: Int) = sleepTimer.set(minutes)

    fun cancelSleepTimer() = sleepTimer.cancel()

    override fun onCleared() {
        // Skipped when no player was built; otherwise lazy would create one only to release it.
        if (playerCreated) player.release()
    }

    /**
     * mediaId and uri are the same string, which the listener and playVideo use to find the video
     * again.
     */
    private fun mediaItemOf(uri: String, title: String) = MediaItem.Builder()
        .setMediaId(uri)
        .setUri(uri)
        .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
        .build()

    companion object {
        const val SEEK_STEP_MS = 10_000L

        // The cached thumbnail lives at cacheDir/thumbnails/<videoId>.jpg, and the delete test
        // writes a file there to check that it is removed.
        fun videoThumbnailFile(context: Context, videoId: Long) = File(context.cacheDir, "thumbnails/$videoId.jpg")
    }
}
