/*
 * Zero-argument callback that restores each video in one folder group, one after another, inside a
 * single coroutine. It holds isProcessing at true until the last unlockVideo call returns.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RestoreFolderAction(
    private val scope: CoroutineScope,
    private val groupedVideos: Map<String, List<LockedVideo>>,
    private val folderName: String,
    private val context: Context,
    private val onRefresh: () -> Unit,
    private val isProcessing: MutableState<Boolean>,
    private val dao: LockerDao
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            isProcessing.value = true
            // A folder name missing from the map gives an empty list, so nothing is restored and
            // no toast appears.
            val videos = groupedVideos[folderName] ?: emptyList()
            var restoredCount = 0
            videos.forEach { video ->
                val success = unlockVideo(context, video, dao)
                if (success) restoredCount++
            }
            isProcessing.value = false
            // Partial success still shows a toast and refreshes. For example, if 3 of 5 succeed,
            // the toast reads "Restored 3 videos to Gallery".
            if (restoredCount > 0) {
                Toast.makeText(context, "Restored $restoredCount videos to Gallery", Toast.LENGTH_SHORT).show()
                onRefresh()
            }
        }
    }
}
