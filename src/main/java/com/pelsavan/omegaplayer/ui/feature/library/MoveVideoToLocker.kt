/*
 * Moves one video into the locker through prepareMoveToLocker and acts on its result. Success
 * writes a LockedVideo row whose folder name is the video's parent directory, clears that video's
 * cache and refreshes the list. RequiresUserConsent stores the video in videoPendingMove and
 * launches the consent request, leaving isProcessing true. Any other result lowers isProcessing
 * and shows a toast.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.feature.locker.MoveToLockerResult
import com.pelsavan.omegaplayer.ui.feature.locker.prepareMoveToLocker
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File

suspend fun moveVideoToLocker(
    context: Context, video: VideoModel, dao: LockerDao, viewModel: VideoViewModel,
    deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    isProcessing: MutableState<Boolean>, videoPendingMove: MutableState<VideoModel?>
) {
    isProcessing.value = true
    
    when (val result = prepareMoveToLocker(context, video)) {
        is MoveToLockerResult.Success -> {
            dao.insertLockedVideo(
                LockedVideo(
                    originalPath = video.path,
                    lockedPath = File(context.filesDir, "locker/${video.name}").absolutePath,
                    name = video.name,
                    duration = video.duration,
                    folderName = File(video.path).parentFile?.name,
                    isAudio = false
                )
            )
            viewModel.clearVideoCache(context, video.id)
            viewModel.refreshVideos(context)
            isProcessing.value = false
        }
        is MoveToLockerResult.RequiresUserConsent -> {
            // This is set before launch so the result callback can find the video whose move it
            // must finish.
            videoPendingMove.value = video
            deleteLauncher.launch(IntentSenderRequest.Builder(result.intentSender).build())
        }
        else -> {
            isProcessing.value = false
            Toast.makeText(context, "Failed to move video", Toast.LENGTH_SHORT).show()
        }
    }
}
