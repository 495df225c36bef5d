/*
 * Turns a grid index into the content type of the list entry at that index.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class AudioItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
