package com.pelsavan.omegaplayer.ui.feature.library

/**
 * Looks up item p1 in l and returns f's content type for it.
 */
internal class HomeScreenItemsContentType24<T>(val f: Function1<T, Any?>, val l: List<T>, ) : Function1<Int, Any?> {
  override fun invoke(p1: Int): Any? = f(l[p1])
}
