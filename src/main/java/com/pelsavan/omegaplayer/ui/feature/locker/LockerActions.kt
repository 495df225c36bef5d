/*
 * Provides the locker screen's click actions as function objects: one hands a video to a handler,
 * and two delete files. Each delete action launches in the given scope and raises isProcessing
 * while deleteLockedFile runs, then lowers it, shows a toast and calls onRefresh. deleteLockedFile
 * removes the private file on the IO dispatcher and then the video's row through the DAO.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Hands the tapped locked video to the click handler. */
internal class VideoClickAction(
    private val onVideoClick: (LockedVideo) -> Unit,
    private val video: LockedVideo
) : () -> Unit {
    override fun invoke() {
        onVideoClick(video)
    }
}

/** Deletes one locked file for good: its private copy and its row. */
internal class DeleteVideoAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val video: LockedVideo,
    private val dao: LockerDao,
    private val onRefresh: () -> Unit,
    private val isProcessing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The steps run in a fixed order: the flag goes up, the delete runs, the flag goes down,
        // then the toast shows and the refresh is called.
        scope.launch {
            isProcessing.value = true
            deleteLockedFile(video, dao)
            isProcessing.value = false
            Toast.makeText(context, "Deleted from Locker", Toast.LENGTH_SHORT).show()
            onRefresh()
        }
    }
}

/** Deletes every locked file of one folder for good. */
internal class FolderDeleteAction(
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
            // If the folder name is missing from the map, nothing is deleted and the toast reads
            // "Deleted 0 items from Locker".
            val folderVideos = groupedVideos[folderName] ?: emptyList()
            // The files are deleted one at a time, in list order.
            folderVideos.forEach { deleteLockedFile(it, dao) }
            isProcessing.value = false
            Toast.makeText(context, "Deleted ${folderVideos.size} items from Locker", Toast.LENGTH_SHORT).show()
            onRefresh()
        }
    }
}

/**
 * The file is removed before the row. The DAO call runs whatever File.delete returns, since a
 * failed delete returns false rather than throwing.
 */
private suspend fun deleteLockedFile(video: LockedVideo, dao: LockerDao) {
    withContext(Dispatchers.IO) { File(video.lockedPath).delete() }
    dao.deleteLockedVideo(video)
}
