package com.pelsavan.omegaplayer.ui.feature.library

/**
 * Looks up the item at index in items and returns its content type.
 */
internal class VideoGridContentType<T>(val contentType: Function1<T, Any?>, val items: List<T>) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
