/*
 * Maps a list index to a key by applying the wrapped function to the item there.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class PlaylistKeyLookup(
  private val key: ((Any) -> Any?),
  private val items: List<Any>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = key(items[index])
}
