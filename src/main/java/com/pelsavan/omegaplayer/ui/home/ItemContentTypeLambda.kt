/*
 * Looks up the item at an index and returns its content type, possibly null.
 */
package com.pelsavan.omegaplayer.ui.home

internal class ItemContentTypeLambda<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
