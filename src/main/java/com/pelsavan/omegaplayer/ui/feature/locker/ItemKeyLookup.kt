/*
 * Turns a per-item key function into a lookup by list position.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = key(items[position])
}
