package com.pelsavan.omegaplayer.ui.feature.library

// Maps a list index to the content type of the item at that index.
class HomeScreenPlaylistContentType<T>(private val contentType: (T) -> Any?, private val items: List<T>) :
    (Int) -> Any? {
    /**
     * Reads from the list given at construction, which must match the lazy list's items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
