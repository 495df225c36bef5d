package com.pelsavan.omegaplayer.ui.feature.locker

import com.pelsavan.omegaplayer.data.LockedVideo

// Content-type lambda for items(): applies the content-type lambda to the item at the given index.
class VideoItemContentTypeAt(
    private val contentType: (LockedVideo) -> Any?,
    private val items: List<LockedVideo>
) : (Int) -> Any? {
    /**
     * Items that share a content type can reuse each other's compositions while scrolling.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
