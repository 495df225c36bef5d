package com.pelsavan.omegaplayer.ui.feature.locker

import com.pelsavan.omegaplayer.data.LockedVideo

/**
 * Passes the video's lockedPath to the click handler.
 */
internal class FolderVideoClickAction(
    private val onVideoClick: (String) -> Unit,
    private val video: LockedVideo
) : () -> Unit {
    override fun invoke() {
        onVideoClick(video.lockedPath)
    }
}
