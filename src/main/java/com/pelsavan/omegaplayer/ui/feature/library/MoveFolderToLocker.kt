/*
 * Moves every video or audio item of a named folder into the locker, and takes the audio path when
 * the selected tab is anything other than VIDEOS. Each path hands the folder's items to a bulk
 * prepare step and then acts on its result. On Success it records one LockedVideo row per item and
 * refreshes the matching view model. On RequiresUserConsent it stores the items and folder name in
 * the pending-move states and launches the consent request. On any other result it shows a failure
 * toast. isProcessing is raised at the start and lowered on Success and on failure, but this
 * function leaves it raised while consent is pending.
 */
package com.pelsavan.omegaplayer.ui.feature.library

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
    viewModel: VideoViewModel, folderName: String, context: Context,
    deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    audioViewModel: AudioViewModel, isProcessing: MutableState<Boolean>,
    selectedTab: MutableState<MediaTab>, dao: LockerDao,
    folderVideosPendingMove: MutableState<List<VideoModel>>,
    folderOriginPendingMove: MutableState<String?>,
    folderAudiosPendingMove: MutableState<List<AudioModel>>
) {
    isProcessing.value = true
    // Any tab other than VIDEOS takes the audio path, which returns early, so the video code below
    // never runs for that call.
    if (selectedTab.value != MediaTab.VIDEOS) {
        val audiosInFolder = audioViewModel.getAudiosInFolder(folderName)
        when (val result = bulkPrepareAudioMoveToLocker(context, audiosInFolder)) {
            is MoveToLockerResult.Success -> {
                audiosInFolder.forEach { 
                    // Rows are written only after the bulk step reports Success. lockedPath comes
                    // from the file name alone, so song.mp3 maps to filesDir/locker/song.mp3, and
                    // isAudio true marks the row as audio.
                    dao.insertLockedVideo(LockedVideo(
                        originalPath = it.path,
                        lockedPath = File(context.filesDir, "locker/${it.name}").absolutePath,
                        name = it.name,
                        duration = it.duration,
                        folderName = folderName,
                        isAudio = true
                    ))
                }
                audioViewModel.refreshAudios(context)
                isProcessing.value = false
            }
            is MoveToLockerResult.RequiresUserConsent -> {
                // Both pending states are set before launch so the consent callback knows which
                // items and folder it must finish moving.
                folderAudiosPendingMove.value = audiosInFolder
                folderOriginPendingMove.value = folderName
                deleteLauncher.launch(IntentSenderRequest.Builder(result.intentSender).build())
            }
            else -> {
                isProcessing.value = false
                Toast.makeText(context, "Failed to move folder", Toast.LENGTH_SHORT).show()
            }
        }
        return
    }

    val videosInFolder = viewModel.getVideosInFolder(folderName)
    
    when (val result = bulkPrepareMoveToLocker(context, videosInFolder)) {
        is MoveToLockerResult.Success -> {
            // Insert database records for the moved videos
            videosInFolder.forEach { video ->
                dao.insertLockedVideo(
                    LockedVideo(
                        originalPath = video.path,
                        lockedPath = File(context.filesDir, "locker/${video.name}").absolutePath,
                        name = video.name,
                        duration = video.duration,
                        folderName = folderName,
                        isAudio = false
                    )
                )
                // The cache is cleared per video id inside the loop, while the list is refreshed
                // only once, after every row has been written.
                viewModel.clearVideoCache(context, video.id)
            }
            viewModel.refreshVideos(context)
            isProcessing.value = false
        }
        is MoveToLockerResult.RequiresUserConsent -> {
            // Ask the user for consent; the pending move is finished in the launcher's callback
            folderVideosPendingMove.value = videosInFolder
            folderOriginPendingMove.value = folderName
            deleteLauncher.launch(IntentSenderRequest.Builder(result.intentSender).build())
        }
        else -> {
            isProcessing.value = false
            Toast.makeText(context, "Failed to move folder", Toast.LENGTH_SHORT).show()
        }
    }
}
