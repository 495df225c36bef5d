/*
 * Adds one lazy-list row per recent playback, keyed by URI and with no content type; each row
 * builds a remembered click action and renders it with RecentPlaybackItem.
 */
package com.pelsavan.omegaplayer.ui.feature.library.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelsavan.omegaplayer.data.RecentPlayback

internal fun LazyListScope.recentPlaybackListItems(
    items: List<RecentPlayback>,
    onVideoClick: (String) -> Unit,
    onAudioClick: (String) -> Unit
) {
    // Keys come from the URI and must be unique, so the list must not hold two entries with the
    // same URI.
    items(
        count = items.size,
        key = RecentPlaybackKeyLookup(
            key = RecentPlayback::uri,
            items = items
        ),
        contentType = RecentPlaybackContentTypeLookup(
            contentType = RecentPlaybackNoContentType,
            items = items
        )
    ) { index ->
        RecentPlaybackListItem(
            items = items,
            index = index,
            onVideoClick = onVideoClick,
            onAudioClick = onAudioClick
        )
    }
}

@Composable
private fun LazyItemScope.RecentPlaybackListItem(
    items: List<RecentPlayback>,
    index: Int,
    onVideoClick: (String) -> Unit,
    onAudioClick: (String) -> Unit
) {
    val item = items[index]
    // Remembered so the same click action instance is reused across recompositions until the item
    // or either callback changes.
    val onClick = remember(item, onVideoClick, onAudioClick) { RecentPlaybackClickAction(item, onVideoClick, onAudioClick) }
    RecentPlaybackItem(item, onClick)
}
