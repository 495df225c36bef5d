/*
 * Renders one folder cell of a lazy grid: the name at an index is looked up in items, its video
 * count comes from groupedVideos, and VaultFolderItem gets expand and delete actions remembered
 * across recompositions, with the shared isProcessing state handed to the delete action.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.viewmodel.LockerViewModel
import kotlinx.coroutines.CoroutineScope

class LockedFolderItemContent(
    private val items: List<String>,
    private val groupedVideos: Map<String, List<LockedVideo>>,
    private val viewModel: LockerViewModel,
    private val scope: CoroutineScope,
    private val context: Context,
    private val dao: LockerDao,
    private val onRefresh: () -> Unit,
    private val isProcessing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val folderName = items[index]
        // A folder with no entry in groupedVideos shows 0.
        val itemCount = groupedVideos[folderName]?.size ?: 0
        val onFolderClick = remember(viewModel, folderName) { ExpandFolderAction(viewModel, folderName) }
        // Rebuilt only when a key changes; isProcessing is passed at creation but is not a key.
        val onFolderDelete = remember(scope, groupedVideos, folderName, context, dao, onRefresh) {
            FolderDeleteAction(
                scope = scope,
                groupedVideos = groupedVideos,
                folderName = folderName,
                context = context,
                onRefresh = onRefresh,
                isProcessing = isProcessing,
                dao = dao
            )
        }
        VaultFolderItem(folderName, itemCount, onFolderClick, onFolderDelete)
    }
}
