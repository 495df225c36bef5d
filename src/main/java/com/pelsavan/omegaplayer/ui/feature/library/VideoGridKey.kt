package com.pelsavan.omegaplayer.ui.feature.library

/**
 * Returns the key of the item at index. Keys must be unique within the grid, or the grid throws.
 */
internal class VideoGridKey<T>(val key: Function1<T, Any?>, val items: List<T>) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = key(items[index])
}
