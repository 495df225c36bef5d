/*
 * Turns a grid index into the key chosen for that list entry.
 */
package com.pelsavan.omegaplayer.ui.feature.library

class AudioItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
