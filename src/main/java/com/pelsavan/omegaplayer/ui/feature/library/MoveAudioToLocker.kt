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
import com.pelsavan.omegaplayer.ui.feature.locker.MoveToLockerResult
import com.pelsavan.omegaplayer.ui.feature.locker.prepareAudioMoveToLocker
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import java.io.File

/**
 * Handles the move-to-locker workflow for a single audio file.
 *
 * On entry [isProcessing] is set to `true`. Three outcomes are possible:
 *  - Success: the audio is recorded in the locker database, the audio list is refreshed
 *    and [isProcessing] clears.
 *  - [MoveToLockerResult.RequiresUserConsent]: [audioPendingMove] is set and the system
 *    delete dialog is launched through [deleteLauncher].
 *  - Anything else: [isProcessing] clears and a [Toast] reports the failure.
 */
suspend fun moveAudioToLocker(
    context: Context,
    audio: AudioModel,
    dao: LockerDao,
    audioViewModel: AudioViewModel,
    deleteLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    isProcessing: MutableState<Boolean>,
    audioPendingMove: MutableState<AudioModel?>
) {
    // Set before the suspending prepare call so the busy state covers the whole attempt, including
    // the wait for the consent dialog.
    isProcessing.value = true
    when (val result = prepareAudioMoveToLocker(context, audio)) {
        is MoveToLockerResult.Success -> {
            // The locked path is built from the file name alone: "song.mp3" maps to
            // <filesDir>/locker/song.mp3, so two audios with the same name share one locked path.
            dao.insertLockedVideo(
                LockedVideo(
                    originalPath = audio.path,
                    lockedPath = File(
                        File(context.filesDir, "locker"),
                        audio.name
                    ).absolutePath,
                    name = audio.name,
                    duration = audio.duration,
                    folderName = File(audio.path).parentFile?.name,
                    isAudio = true
                )
            )
            audioViewModel.refreshAudios(context)
            isProcessing.value = false
        }
        is MoveToLockerResult.RequiresUserConsent -> {
            // Stored before launching so the pending audio is known when the delete dialog
            // returns.
            audioPendingMove.value = audio
            deleteLauncher.launch(
                IntentSenderRequest.Builder(result.intentSender).build()
            )
            // isProcessing stays true here.
        }
        else -> {
            isProcessing.value = false
            Toast.makeText(
                context,
                "Failed to move audio",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
