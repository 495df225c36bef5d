/*
 * Moves one video into the locker through prepareMoveToLocker and branches on its
 * MoveToLockerResult. Success inserts a LockedVideo row, clears that video's cache and refreshes
 * the list. RequiresUserConsent stores the video in videoPendingMove and launches the returned
 * intent sender. Error shows a failure toast. isProcessing is raised on entry and lowered on every
 * path except the consent one.
 */
package com.pelsavan.omegaplayer.ui.home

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
    context: Context,
    video: VideoModel,
    dao: LockerDao,
    viewModel: VideoViewModel,
    deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    isProcessing: MutableState<Boolean>,
    videoPendingMove: MutableState<VideoModel?>
) {
    isProcessing.value = true
    when (val result = prepareMoveToLocker(context, video)) {
        is MoveToLockerResult.Success -> {
            // The locked path uses only the file name, so "clip.mp4" gives
            // <filesDir>/locker/clip.mp4.
            val lockerFile = File(File(context.filesDir, "locker"), video.name)
            // folderName is the name of the original file's parent directory, so
            // /storage/emulated/0/Movies/clip.mp4 gives Movies; it is null when the path has no
            // parent.
            dao.insertLockedVideo(
                LockedVideo(
                    originalPath = video.path,
                    lockedPath = lockerFile.absolutePath,
                    name = video.name,
                    duration = video.duration,
                    folderName = File(video.path).parentFile?.name,
                    isAudio = false
                )
            )
            Toast.makeText(context, "Video moved to locker", Toast.LENGTH_SHORT).show()
            viewModel.clearVideoCache(context, video.id)
            viewModel.refreshVideos(context)
        }
        is MoveToLockerResult.RequiresUserConsent -> {
            // No row is inserted here. The video is only remembered in videoPendingMove, and the
            // function returns with isProcessing still true.
            videoPendingMove.value = video
            deleteLauncher.launch(
                IntentSenderRequest.Builder(result.intentSender).build()
            )
            return
        }
        is MoveToLockerResult.Error -> {
            isProcessing.value = false
            Toast.makeText(context, "Failed to move video", Toast.LENGTH_SHORT).show()
            return
        }
    }
    isProcessing.value = false
}
