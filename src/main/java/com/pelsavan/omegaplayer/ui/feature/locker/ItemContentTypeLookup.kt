/*
 * Turns a per-item content-type function into a lookup by position in a fixed list.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = contentType(items[position])
}
