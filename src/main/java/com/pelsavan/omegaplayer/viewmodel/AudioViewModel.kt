/*
 * Drives audio playback through a media controller that a connection object supplies, and keeps
 * the library, queue and player state as flows for the UI. Play requests turn tracks into media
 * items whose IDs are URI strings, load them into the controller and store the same list as the
 * queue. A listener on the controller then reports play state and track changes, which update the
 * active URI and the recent playback list; as the controller can change, the listener moves to
 * each new one. Playlist edits and history writes run as coroutines in the view model's scope,
 * beside the equalizer and the sleep timer.
 */
package com.pelsavan.omegaplayer.viewmodel

import android.app.Application
import android.content.Context
import android.media.audiofx.Equalizer
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.RecentPlayback
import com.pelsavan.omegaplayer.data.ThemePreferences
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository
import com.pelsavan.omegaplayer.domain.usecase.media.GetAudiosUseCase
import com.pelsavan.omegaplayer.domain.usecase.media.GetVideosUseCase
import com.pelsavan.omegaplayer.domain.usecase.playback.GetRecentPlaybackUseCase
import com.pelsavan.omegaplayer.domain.usecase.playback.PlaylistUseCases
import com.pelsavan.omegaplayer.media.PlaybackConnection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AudioViewModel @Inject constructor(
    application: Application,
    private val getAudiosUseCase: GetAudiosUseCase,
    private val getVideosUseCase: GetVideosUseCase,
    private val playlistUseCases: PlaylistUseCases,
    getRecentPlaybackUseCase: GetRecentPlaybackUseCase,
    private val playbackConnection: PlaybackConnection,
    private val playbackRepository: PlaybackRepository,
    themePreferences: ThemePreferences
) : AndroidViewModel(application) {
    /**
     * Holds the library's items, folder choice and search; audios, selectedFolder and the two
     * filtered flows read from it.
     */
    private val library = FolderedMedia(viewModelScope, AudioModel::name, AudioModel::folderName)
    val audios: StateFlow<List<AudioModel>> = library.items.asStateFlow()
    val selectedFolder: StateFlow<String?> = library.selectedFolder.asStateFlow()

    /** Folder name to its number of audio files matching the search. */
    val filteredFolders: StateFlow<Map<String, Int>> = library.filteredFolders

    /** The selected folder's audio files that match the search. */
    val folderAudios: StateFlow<List<AudioModel>> = library.folderItems

    /**
     * Eager sharing starts collecting at construction, so both lists are filled before any screen
     * reads them; each starts empty.
     */
    val recentPlayback: StateFlow<List<RecentPlayback>> =
        getRecentPlaybackUseCase().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val playlists: StateFlow<List<Playlist>> =
        playlistUseCases.getPlaylists().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val controller: StateFlow<MediaController?> = playbackConnection.controller

    private val _activeAudioUri = MutableStateFlow<String?>(null)
    val activeAudioUri: StateFlow<String?> = _activeAudioUri.asStateFlow()

    /** Whether the active track plays or is about to: the play/pause button then shows pause. */
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /** The tracks of the current queue, in play order. */
    private val _queue = MutableStateFlow<List<AudioModel>>(emptyList())
    val queue: StateFlow<List<AudioModel>> = _queue.asStateFlow()

    /**
     * The action reads controller.value when it runs, so it pauses whichever controller is
     * attached then and does nothing when there is none.
     */
    private val sleepTimer = SleepTimer(viewModelScope) { controller.value?.pause() }
    val sleepTimerMinutes: StateFlow<Int?> = sleepTimer.minutes

    /** The output mix equalizer, or null where the device has none; released with the view model. */
    private val equalizerHolder = lazy { runCatching { Equalizer(0, 0).apply { enabled = true } }.getOrNull() }
    val equalizer: Equalizer? by equalizerHolder

    /** The level set on each equalizer band, in millibels; a band not yet set is flat. */
    private val _bandLevels = MutableStateFlow<Map<Short, Short>>(emptyMap())
    val bandLevels: StateFlow<Map<Short, Short>> = _bandLevels.asStateFlow()

    /**
     * The level is recorded even without an equalizer, so sliders keep their position; for
     * example, setting band 2 to -300 leaves a map entry of 2 to -300.
     */
    fun setBandLevel(band: Short, level: Short) {
        equalizer?.setBandLevel(band, level)
        _bandLevels.value = _bandLevels.value + (band to level)
    }

    private val controllerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // Recomputed on every batch of events, so isPlaying follows pausing, buffering and the
            // end of the queue alike.
            _isPlaying.value = !Util.shouldShowPlayButton(player)
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // Media IDs are the URI strings that mediaItemOf writes, so the active URI follows the
            // player's own track changes; a null item clears it.
            setActiveAudio(mediaItem?.mediaId)
            // Each change of track adds the new one to recent playback under its title, or under
            // an empty name when it has none.
            mediaItem?.let { recordPlay(it.mediaId, it.mediaMetadata.title?.toString().orEmpty()) }
        }
    }

    init {
        viewModelScope.launch {
            var attached: MediaController? = null
            controller.collect { current ->
                attached?.removeListener(controllerListener)
                current?.addListener(controllerListener)
                attached = current
                // The listener only hears later events, so the play state is read once from the
                // new controller here; no controller means not playing.
                _isPlaying.value = current != null && !Util.shouldShowPlayButton(current)
            }
        }
    }

    suspend fun refreshAudios(context: Context) {
        library.items.value = getAudiosUseCase()
    }

    fun setSelectedFolder(folderName: String?) {
        library.selectedFolder.value = folderName
    }

    fun setSearchQuery(query: String) {
        library.searchQuery.value = query
    }

    suspend fun getAudiosInFolder(folderName: String): List<AudioModel> = library.inFolder(folderName)

    /** Plays [audio] with the rest of its folder queued after it. */
    fun playAudio(audio: AudioModel) {
        // Example: folder [a, b, c] and audio b give start index 1; when the folder yields
        // nothing, the queue is just that track, starting at 0.
        val folder = library.inFolder(audio.folderName).ifEmpty { listOf(audio) }
        playQueue(folder, folder.indexOf(audio).coerceAtLeast(0), Player.REPEAT_MODE_OFF)
    }

    /** Plays the whole folder from its first track and starts over after the last. */
    fun playFolderInLoop(folderName: String) {
        val folder = library.inFolder(folderName)
        if (folder.isNotEmpty()) playQueue(folder, 0, Player.REPEAT_MODE_ALL)
    }

    /** Plays the playlist's items, videos included, in the order they were added. */
    fun playPlaylist(playlist: Playlist) {
        viewModelScope.launch {
            val items = playlistUseCases.getPlaylistItems(playlist.id).first()
            // Videos are loaded only when some item is a video; a matching video is rewrapped as
            // an AudioModel with the same fields, and items that match no library file are
            // dropped.
            val videos = if (items.any { it.mediaType == "video" }) getVideosUseCase() else emptyList()
            val tracks = items.mapNotNull { item ->
                audios.value.find { it.uri.toString() == item.uri }
                    ?: videos.find { it.uri.toString() == item.uri }?.run { AudioModel(id, uri, name, path, duration, folderName) }
            }
            if (tracks.isNotEmpty()) playQueue(tracks, 0, Player.REPEAT_MODE_OFF)
        }
    }

    /** Pauses or resumes the active track; another track starts playing instead. */
    fun togglePlayPause(audio: AudioModel) {
        val player = controller.value
        // Pause and resume apply only when this track is the active one and the player still holds
        // items; otherwise, as after stopIfPlaying, its folder is played from this track.
        if (player != null && _activeAudioUri.value == audio.uri.toString() && player.mediaItemCount > 0) {
            Util.handlePlayPauseButtonAction(player)
        } else {
            playAudio(audio)
        }
    }

    /** Jumps to [audio] within the current queue. */
    fun skipTo(audio: AudioModel) {
        // Matches by URI and relies on the player's items having the queue's order, since
        // playQueue sets both together; for example, queue [a, b, c] and track c seek to item 2 at
        // position 0.
        val index = _queue.value.indexOfFirst { it.uri == audio.uri }
        val player = controller.value
        // Outside the queue, or with no controller, it falls back to playing the track's folder.
        if (index < 0 || player == null) return playAudio(audio)
        player.seekTo(index, 0L)
        player.play()
    }

    fun setActiveAudio(uri: String?) {
        _activeAudioUri.value = uri
    }

    fun stopIfPlaying(uri: Uri) {
        if (_activeAudioUri.value != uri.toString()) return
        controller.value?.run {
            stop()
            clearMediaItems()
        }
        // Clearing the queue makes a later skipTo fall back to playAudio.
        _queue.value = emptyList()
        _activeAudioUri.value = null
    }

    fun setSleepTimer(minutes: Int) = sleepTimer.set(minutes)

    fun cancelSleepTimer() = sleepTimer.cancel()

    fun getPlaylistItems(playlistId: Long): Flow<List<PlaylistItem>> = playlistUseCases.getPlaylistItems(playlistId)

    fun createPlaylist(name: String, onCreated: (Playlist) -> Unit = {}) {
        if (name.isBlank()) return
        viewModelScope.launch {
            // Trimmed before saving, so the stored name and the one passed to onCreated match.
            val id = playlistUseCases.createPlaylist(name.trim())
            onCreated(Playlist(id = id, name = name.trim()))
        }
    }

    fun addToPlaylist(playlist: Playlist, uri: String, mediaType: String) {
        viewModelScope.launch { playlistUseCases.addToPlaylist(playlist.id, uri, mediaType) }
    }

    /** Adds every audio file of the library to [playlist]. */
    fun addAllToPlaylist(playlist: Playlist) {
        // Read before launching, so a library refresh part way through does not change which
        // tracks are added.
        val tracks = audios.value
        viewModelScope.launch {
            tracks.forEach { playlistUseCases.addToPlaylist(playlist.id, it.uri.toString(), "audio") }
        }
    }

    fun deletePlaylist(playlist: Playlist) {
        viewModelScope.launch { playlistUseCases.deletePlaylist(playlist) }
    }

    override fun onCleared() {
        controller.value?.removeListener(controllerListener)
        // Checked first so the lazy value is not created just to be released.
        if (equalizerHolder.isInitialized()) equalizer?.release()
    }

    private fun playQueue(tracks: List<AudioModel>, startIndex: Int, repeatMode: Int) {
        // Without a controller nothing changes, not even the queue; callers pass a non-empty list
        // and an index inside it, as tracks[startIndex] below needs.
        val player = controller.value ?: return
        _queue.value = tracks
        player.setMediaItems(tracks.map(::mediaItemOf), startIndex, 0L)
        player.repeatMode = repeatMode
        player.prepare()
        player.play()
        // Set here as well, not only from the transition callback.
        setActiveAudio(tracks[startIndex].uri.toString())
    }

    private fun recordPlay(uri: String, name: String) {
        viewModelScope.launch { playbackRepository.addRecentPlayback(uri, "audio", name) }
    }

    private fun mediaItemOf(audio: AudioModel) = MediaItem.Builder()
        .setMediaId(audio.uri.toString())
        .setUri(audio.uri)
        .setMediaMetadata(MediaMetadata.Builder().setTitle(audio.name).build())
        .build()
}
