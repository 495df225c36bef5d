/*
 * Returns null for every recent playback, so all rows share one content type.
 */
package com.pelsavan.omegaplayer.ui.feature.library.components

import com.pelsavan.omegaplayer.data.RecentPlayback

internal object RecentPlaybackNoContentType : (RecentPlayback) -> Nothing? {
    override fun invoke(item: RecentPlayback): Nothing? = null
}
