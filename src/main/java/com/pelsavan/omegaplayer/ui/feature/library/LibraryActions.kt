package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/** Runs [onProceed] once a vault PIN is set; without one, the "PIN Required" dialog opens instead. */
fun checkPinAndProceed(
    lockerSettings: State<LockerSettings?>,
    showSetPinDialog: MutableState<Boolean>,
    onProceed: () -> Unit
) {
    if (lockerSettings.value?.pinHash.isNullOrEmpty()) showSetPinDialog.value = true else onProceed()
}

/** Hands the tapped video to the click handler. */
internal class VideoPlayAction(
    private val video: VideoModel,
    private val onVideoClick: (VideoModel) -> Unit
) : () -> Unit {
    override fun invoke() = onVideoClick(video)
}

internal fun onAudioPlayClick(audio: AudioModel, onAudioClick: (AudioModel) -> Unit): () -> Unit = { onAudioClick(audio) }

internal fun onAudioTogglePlayPause(audioViewModel: AudioViewModel, audio: AudioModel): () -> Unit =
    TogglePlayPauseAction(audioViewModel, audio)

internal fun onAudioLocker(
    audio: AudioModel,
    selectedAudioForLocker: MutableState<AudioModel?>?,
    lockerSettings: State<LockerSettings>?,
    showSetPinDialog: MutableState<Boolean>?
): () -> Unit = {
    if (selectedAudioForLocker != null && lockerSettings != null && showSetPinDialog != null) {
        HomeScreenAudioLockAction(audio, selectedAudioForLocker, lockerSettings, showSetPinDialog)()
    }
}

internal fun onAudioDelete(audio: AudioModel, selectedAudioForDelete: MutableState<AudioModel?>?): () -> Unit = {
    selectedAudioForDelete?.let { HomeScreenAudioDeleteAction(audio, it)() }
}

internal fun onAudioAddToPlaylist(
    audio: AudioModel,
    mediaPendingPlaylist: MutableState<Pair<String, String>?>?,
    showAddToPlaylistDialog: MutableState<Boolean>?
): () -> Unit = {
    if (mediaPendingPlaylist != null && showAddToPlaylistDialog != null) {
        HomeScreenAudioPlaylistAction(audio, mediaPendingPlaylist, showAddToPlaylistDialog)()
    }
}

/** Opens the folder; on the Audios tab it also plays the folder in a loop. */
internal fun onFolderPlay(pageTab: MediaTab, viewModel: VideoViewModel, folderName: String, audioViewModel: AudioViewModel): () -> Unit = {
    HomeScreenFolderSelectAction(pageTab, viewModel, folderName, audioViewModel)()
    if (pageTab == MediaTab.AUDIOS) audioViewModel.playFolderInLoop(folderName)
}

internal fun onFolderDelete(folderName: String, folderToDelete: MutableState<String?>): () -> Unit =
    HomeScreenFolderDeleteAction(folderName, folderToDelete)

internal fun onFolderLocker(
    folderName: String,
    folderToMoveToLocker: MutableState<String?>,
    lockerSettings: State<LockerSettings>?,
    showSetPinDialog: MutableState<Boolean>
): () -> Unit = {
    lockerSettings?.let { HomeScreenFolderLockAction(folderName, folderToMoveToLocker, it, showSetPinDialog)() }
}

internal fun onPlaylistDetails(playlist: Playlist, selectedPlaylistForDetails: MutableState<Playlist?>): () -> Unit =
    HomeScreenPlaylistDetailsAction(playlist, selectedPlaylistForDetails)

internal fun onPlaylistPlay(audioViewModel: AudioViewModel, playlist: Playlist): () -> Unit = { audioViewModel.playPlaylist(playlist) }
