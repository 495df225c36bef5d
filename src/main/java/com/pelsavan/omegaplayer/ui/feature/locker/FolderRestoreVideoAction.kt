/*
 * Zero-argument callback that restores one locked video inside a coroutine launched on the given
 * scope. It sets the shared isProcessing flag to true before the unlockVideo call and back to
 * false after it returns.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FolderRestoreVideoAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val video: LockedVideo,
    private val dao: LockerDao,
    private val onRefresh: () -> Unit,
    private val isProcessing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            isProcessing.value = true
            val success = unlockVideo(context, video, dao)
            isProcessing.value = false
            // On failure no toast is shown and onRefresh is not called, so the list only reloads
            // after a successful restore.
            if (success) {
                Toast.makeText(context, "Restored to Gallery", Toast.LENGTH_SHORT).show()
                onRefresh()
            }
        }
    }
}
