/*
 * Implements the composable LazyGridItemScope.(Int) -> Unit type, so an instance can be passed
 * wherever grid item content is expected. For each index it picks the video and draws VaultItem
 * with remembered click and delete actions, and the delete action shares isProcessing with the
 * caller.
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

class LockedVideoGridItemContent(
    private val items: List<LockedVideo>,
    private val onVideoClick: (LockedVideo) -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val dao: LockerDao,
    private val onRefresh: () -> Unit,
    private val isProcessing: MutableState<Boolean>
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) {
        val video = items[index]
        val onClick = remember(onVideoClick, video) { GridVideoClickAction(onVideoClick, video) }
        // isProcessing is not a key, so the remembered action keeps the state it was built with.
        val onDelete = remember(scope, context, video, dao, onRefresh) {
            GridDeleteVideoAction(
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
