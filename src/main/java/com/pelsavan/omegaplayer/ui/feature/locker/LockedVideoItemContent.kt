/*
 * Exposes an operator invoke taking the item scope and an index, so callers call an instance like
 * a function, but unlike LockedVideoGridItemContent it implements no function type. It pairs
 * VideoClickAction and DeleteVideoAction with the video, and the delete action receives the shared
 * isProcessing state.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import kotlinx.coroutines.CoroutineScope

// Item content for the locked videos grid: renders a VaultItem with remembered
// click and delete actions for the video at the given index.
class LockedVideoItemContent(
    private val items: List<LockedVideo>,
    private val onVideoClick: (LockedVideo) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val dao: LockerDao,
    private val onRefresh: () -> Unit,
    private val isProcessing: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // An index outside items throws here.
        val video = items[index]
        // Keyed on the callback and the video, so a different video at this index yields a new
        // action.
        val onClick = remember(onVideoClick, video) { VideoClickAction(onVideoClick, video) }
        val onDelete = remember(scope, context, video, dao, onRefresh) {
            DeleteVideoAction(
                scope = scope,
                context = context,
                video = video,
                dao = dao,
                onRefresh = onRefresh,
                isProcessing = isProcessing
            )
        }
        VaultItem(video, onClick, onDelete)
    }
}
