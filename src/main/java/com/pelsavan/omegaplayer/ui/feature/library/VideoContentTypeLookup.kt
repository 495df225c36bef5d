/*
 * Maps a list index to a content type by applying the wrapped function to the item there; an
 * out-of-range index throws.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class VideoContentTypeLookup(
  private val contentType: ((Any) -> Any?),
  private val items: List<Any>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
