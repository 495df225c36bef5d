/*
 * Records media waiting to be moved into the app's locker as rows through the locker DAO, then
 * reloads the video and audio lists and resets the pending state it shares with its caller. The
 * caller fills one or more pending-move states before calling run. Each non-empty state is handled
 * in a fixed order: single video, single audio, folder videos, then folder audios. Every locked
 * path is a file named after the item inside a "locker" directory under the app's files directory.
 * isProcessing stays true from the start of run until the pending state is cleared at the end.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

import java.io.File

internal class DeleteLauncherTask(
    private val viewModel: VideoViewModel,
    private val context: Context,
    private val audioViewModel: AudioViewModel,
    private val isProcessing: MutableState<Boolean>,
    private val videoPendingMove: MutableState<VideoModel?>,
    private val dao: LockerDao,
    private val audioPendingMove: MutableState<AudioModel?>,
    private val folderVideosPendingMove: MutableState<List<VideoModel>>,
    private val folderOriginPendingMove: MutableState<String?>,
    private val folderAudiosPendingMove: MutableState<List<AudioModel>>,
) {

    /**
     * An exception from any insert or refresh propagates before the reset steps. The pending
     * states and isProcessing are then left as they were.
     */
    suspend fun run() {
        isProcessing.value = true

        // A single pending video becomes one row with isAudio false, and folderName is taken from
        // the file's parent directory. For example, /sdcard/Movies/clip.mp4 gives folderName
        // "Movies" and lockedPath <filesDir>/locker/clip.mp4. Two items with the same name get the
        // same lockedPath.
        videoPendingMove.value?.let { video ->
            val lockedVideo = LockedVideo(
                originalPath = video.path,
                lockedPath = File(File(context.filesDir, "locker"), video.name).absolutePath,
                name = video.name,
                duration = video.duration,
                folderName = File(video.path).parentFile?.name,
                isAudio = false
            )
            dao.insertLockedVideo(lockedVideo)
            // The cache entry is cleared by the video's id before the video list is reloaded.
            viewModel.clearVideoCache(context, video.id)
            viewModel.refreshVideos(context)
        }

        // Audio goes into the same table through insertLockedVideo and is told apart only by
        // isAudio being true. No cache is cleared for audio.
        audioPendingMove.value?.let { audio ->
            val lockedAudio = LockedVideo(
                originalPath = audio.path,
                lockedPath = File(File(context.filesDir, "locker"), audio.name).absolutePath,
                name = audio.name,
                duration = audio.duration,
                folderName = File(audio.path).parentFile?.name,
                isAudio = true
            )
            dao.insertLockedVideo(lockedAudio)
            audioViewModel.refreshAudios(context)
        }

        // For a folder move, every row takes folderName from folderOriginPendingMove rather than
        // from the file's parent. The list is refreshed once, after the whole loop.
        if (folderVideosPendingMove.value.isNotEmpty()) {
            folderVideosPendingMove.value.forEach { video ->
                val lockedVideo = LockedVideo(
                    originalPath = video.path,
                    lockedPath = File(File(context.filesDir, "locker"), video.name).absolutePath,
                    name = video.name,
                    duration = video.duration,
                    folderName = folderOriginPendingMove.value,
                    isAudio = false
                )
                dao.insertLockedVideo(lockedVideo)
                viewModel.clearVideoCache(context, video.id)
            }
            viewModel.refreshVideos(context)
        }

        // Folder audios follow the same pattern as folder videos, with isAudio set to true and a
        // single audio refresh at the end.
        if (folderAudiosPendingMove.value.isNotEmpty()) {
            folderAudiosPendingMove.value.forEach { audio ->
                val lockedAudio = LockedVideo(
                    originalPath = audio.path,
                    lockedPath = File(File(context.filesDir, "locker"), audio.name).absolutePath,
                    name = audio.name,
                    duration = audio.duration,
                    folderName = folderOriginPendingMove.value,
                    isAudio = true
                )
                dao.insertLockedVideo(lockedAudio)
            }
            audioViewModel.refreshAudios(context)
        }

        // Nothing was pending a move, so this was a plain delete: stop active playback and reload.
        val isPlainDelete =
            videoPendingMove.value == null && audioPendingMove.value == null &&
            folderVideosPendingMove.value.isEmpty() && folderAudiosPendingMove.value.isEmpty()
        if (isPlainDelete) {
            // The active URIs are held as strings, so each one is parsed back to a Uri before
            // stopping playback.
            viewModel.activeVideoUri.value?.let { viewModel.stopIfPlaying(Uri.parse(it)) }
            audioViewModel.activeAudioUri.value?.let { audioViewModel.stopIfPlaying(Uri.parse(it)) }
            viewModel.refreshVideos(context)
            audioViewModel.refreshAudios(context)
        }

        // Clearing all five pending states makes the next run start empty. A second run with no
        // new input takes the plain-delete branch.
        videoPendingMove.value = null
        audioPendingMove.value = null
        folderVideosPendingMove.value = emptyList()
        folderAudiosPendingMove.value = emptyList()
        folderOriginPendingMove.value = null
        isProcessing.value = false
    }
}
