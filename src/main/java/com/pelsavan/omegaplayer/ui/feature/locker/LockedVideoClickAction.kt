package com.pelsavan.omegaplayer.ui.feature.locker

import com.pelsavan.omegaplayer.data.LockedVideo

/**
 * Click handler that passes the video's lockedPath as its only argument.
 */
internal class LockedVideoClickAction(
    private val onVideoClick: (String) -> Unit,
    private val video: LockedVideo
) : () -> Unit {
    override fun invoke() {
        onVideoClick(video.lockedPath)
    }
}
