/*
 * Turns an item-based key function into an index-based one over a fixed list.
 */
package com.pelsavan.omegaplayer.ui.home

internal class AltItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
