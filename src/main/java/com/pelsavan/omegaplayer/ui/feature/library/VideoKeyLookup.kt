/*
 * Maps a list index to a key by applying the wrapped function to the item at that index.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class VideoKeyLookup(
  private val key: ((Any) -> Any?),
  private val items: List<Any>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = key(items[index])
}
