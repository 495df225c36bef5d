package com.pelsavan.omegaplayer.ui.feature.library

/**
 * Returns f's key for item p1. Keys must be unique within the grid, or the grid throws.
 */
internal class HomeScreenItemsKey17<T>(val f: Function1<T, Any?>, val l: List<T>, ) : Function1<Int, Any?> {
  override fun invoke(p1: Int): Any? = f(l[p1])
}
