/*
 * Resolves a grid index to its list entry and returns the key derived from it.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class GridItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
