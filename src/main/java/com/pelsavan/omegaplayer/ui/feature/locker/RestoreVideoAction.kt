/*
 * Zero-argument callback that launches a coroutine to restore a single locked video. It keeps the
 * shared isProcessing state at true while unlockVideo runs.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RestoreVideoAction(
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
            // Only a successful restore shows the toast and calls onRefresh. A failed restore does
            // neither.
            if (success) {
                Toast.makeText(context, "Restored to Gallery", Toast.LENGTH_SHORT).show()
                onRefresh()
            }
        }
    }
}
