/*
 * Moves one audio file into the app's locker and drives the UI through shared Compose states. run
 * raises the processing flag, calls prepareAudioMoveToLocker, and branches on its result: success
 * records a database row and refreshes the list, a consent request parks the audio and launches
 * the system dialog, and an error clears the flag with a toast. run suspends, so it needs a
 * coroutine.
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
import com.pelsavan.omegaplayer.ui.locker.MoveToLockerResult
import com.pelsavan.omegaplayer.ui.locker.prepareAudioMoveToLocker
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import java.io.File

internal class MoveAudioToLockerTask(
    private val context: Context,
    private val audio: AudioModel,
    private val dao: LockerDao,
    private val audioViewModel: AudioViewModel,
    private val deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val isProcessing: MutableState<Boolean>,
    private val audioPendingMove: MutableState<AudioModel?>
) {
    suspend fun run() {
        // Set before the preparation call so the UI shows work in progress for its whole duration.
        setIsProcessing(isProcessing, true)
        when (val moveResult = prepareAudioMoveToLocker(context, audio)) {
            is MoveToLockerResult.Success -> {
                // Recomputes the locked path as filesDir/locker/<name>, e.g.
                // .../files/locker/song.mp3, instead of reading it from the result.
                val lockedFile = File(context.filesDir, "locker/${audio.name}")
                // Audio rows go into the same LockedVideo table, told apart by isAudio = true;
                // folderName is the parent directory's name, or null when the path has no parent.
                dao.insertLockedVideo(
                    LockedVideo(
                        originalPath = audio.path,
                        lockedPath = lockedFile.absolutePath,
                        name = audio.name,
                        duration = audio.duration,
                        folderName = File(audio.path).parentFile?.name,
                        isAudio = true
                    )
                )
                Toast.makeText(context, "Audio moved to locker", Toast.LENGTH_SHORT).show()
                audioViewModel.refreshAudios(context)
                // Cleared only after the insert, toast and refresh calls return.
                setIsProcessing(isProcessing, false)
            }
            is MoveToLockerResult.RequiresUserConsent -> {
                // isProcessing stays true on this branch, and the audio is kept in
                // audioPendingMove so the handler of the deleteLauncher result knows which item to
                // finish.
                setAudioPendingMove(audioPendingMove, audio)
                deleteLauncher.launch(IntentSenderRequest.Builder(moveResult.intentSender).build())
            }
            is MoveToLockerResult.Error -> {
                setIsProcessing(isProcessing, false)
                Toast.makeText(context, "Failed to move audio", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
