/*
 * Moves every audio or every video in one named folder into the locker. Audio is chosen whenever
 * the selected tab is anything other than VIDEOS. The result of the bulk-prepare call picks the
 * branch. On Success each item gets a LockedVideo row and the list is refreshed. On
 * RequiresUserConsent the items and folder name go into the pending-move states and the system
 * intent is launched. On Error a failure toast is shown. isProcessing is raised on entry and
 * lowered on the Success and Error paths, but not on the consent path.
 */
package com.pelsavan.omegaplayer.ui.home

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.feature.locker.MoveToLockerResult
import com.pelsavan.omegaplayer.ui.feature.locker.bulkPrepareAudioMoveToLocker
import com.pelsavan.omegaplayer.ui.feature.locker.bulkPrepareMoveToLocker
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File

suspend fun moveFolderToLocker(
    viewModel: VideoViewModel,
    folderName: String,
    context: Context,
    deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    audioViewModel: AudioViewModel,
    isProcessing: MutableState<Boolean>,
    selectedTab: MutableState<MediaTab>,
    dao: LockerDao,
    folderVideosPendingMove: MutableState<List<VideoModel>>,
    folderOriginPendingMove: MutableState<String?>,
    folderAudiosPendingMove: MutableState<List<AudioModel>>
) {
    // Raised before the first suspending call; every path except the consent one lowers it again
    // before returning.
    isProcessing.value = true
    // Any tab other than VIDEOS takes the audio branch, not only an audio tab, and that branch
    // always returns before the video code below.
    if (selectedTab.value != MediaTab.VIDEOS) {
        val folderAudios = audioViewModel.getAudiosInFolder(folderName)
        when (val result = bulkPrepareAudioMoveToLocker(context, folderAudios)) {
            is MoveToLockerResult.Success -> {
                folderAudios.forEach { audio ->
                    val lockerFile = File(File(context.filesDir, "locker"), audio.name)
                    // The locked path comes from the file name alone, so "song.mp3" becomes
                    // <filesDir>/locker/song.mp3 whatever its original folder. folderName is the
                    // argument passed in, so every row from this call shares it.
                    dao.insertLockedVideo(
                        LockedVideo(
                            originalPath = audio.path,
                            lockedPath = lockerFile.absolutePath,
                            name = audio.name,
                            duration = audio.duration,
                            folderName = folderName,
                            isAudio = true
                        )
                    )
                }
                Toast.makeText(context, "Moved ${folderAudios.size} audios to locker", Toast.LENGTH_SHORT).show()
                audioViewModel.refreshAudios(context)
            }
            is MoveToLockerResult.RequiresUserConsent -> {
                // No rows are inserted on this path. The list and folder name are kept in the
                // shared states, and the function returns with isProcessing still true.
                folderAudiosPendingMove.value = folderAudios
                folderOriginPendingMove.value = folderName
                deleteLauncher.launch(IntentSenderRequest.Builder(result.intentSender).build())
                return
            }
            is MoveToLockerResult.Error -> {
                isProcessing.value = false
                Toast.makeText(context, "Failed to move folder", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // Reached only after Success, once all rows are inserted and the refresh call has
        // returned.
        isProcessing.value = false
        return
    }
    val folderVideos = viewModel.getVideosInFolder(folderName)
    when (val result = bulkPrepareMoveToLocker(context, folderVideos)) {
        is MoveToLockerResult.Success -> {
            // Same row shape as the audio branch but with isAudio false, and each video's cache
            // entry is cleared by its id after its row is inserted.
            folderVideos.forEach { video ->
                val lockerFile = File(File(context.filesDir, "locker"), video.name)
                dao.insertLockedVideo(
                    LockedVideo(
                        originalPath = video.path,
                        lockedPath = lockerFile.absolutePath,
                        name = video.name,
                        duration = video.duration,
                        folderName = folderName,
                        isAudio = false
                    )
                )
                viewModel.clearVideoCache(context, video.id)
            }
            Toast.makeText(context, "Moved ${folderVideos.size} videos to locker", Toast.LENGTH_SHORT).show()
            viewModel.refreshVideos(context)
        }
        is MoveToLockerResult.RequiresUserConsent -> {
            // Only the video pending list and the shared folder origin are set here; the audio
            // pending list keeps whatever value it had.
            folderVideosPendingMove.value = folderVideos
            folderOriginPendingMove.value = folderName
            deleteLauncher.launch(IntentSenderRequest.Builder(result.intentSender).build())
            return
        }
        is MoveToLockerResult.Error -> {
            isProcessing.value = false
            Toast.makeText(context, "Failed to move folder", Toast.LENGTH_SHORT).show()
            return
        }
    }
    isProcessing.value = false
}
