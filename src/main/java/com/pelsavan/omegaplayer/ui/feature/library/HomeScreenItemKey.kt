package com.pelsavan.omegaplayer.ui.feature.library

// Maps a list index to the key of the item at that index.
class HomeScreenItemKey<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    /**
     * Keys must be unique within the list, because lazy lists reject duplicate keys.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
