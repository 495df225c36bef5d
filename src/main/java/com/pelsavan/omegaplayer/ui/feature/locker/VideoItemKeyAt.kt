package com.pelsavan.omegaplayer.ui.feature.locker

import com.pelsavan.omegaplayer.data.LockedVideo

// Item-key lambda for items(): applies the key lambda to the item at the given index.
class VideoItemKeyAt(
    private val key: (LockedVideo) -> Any,
    private val items: List<LockedVideo>
) : (Int) -> Any {
    /**
     * The key lambda must return a distinct key for each video, because the lazy grid rejects
     * duplicate keys.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
