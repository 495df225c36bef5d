/*
 * Turns a per-item content-type function into an index-based one; each index must be within the
 * list's bounds.
 */
package com.pelsavan.omegaplayer.ui.feature.library.components

import com.pelsavan.omegaplayer.data.RecentPlayback

internal class RecentPlaybackContentTypeLookup(
    private val contentType: (RecentPlayback) -> Any?,
    private val items: List<RecentPlayback>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
