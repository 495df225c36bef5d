/*
 * Returns the key for the item at an index by applying key to it.
 */
package com.pelsavan.omegaplayer.ui.home

internal class ItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
