/*
 * Resolves a grid index to its list entry, then returns that entry's content type.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class GridItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
