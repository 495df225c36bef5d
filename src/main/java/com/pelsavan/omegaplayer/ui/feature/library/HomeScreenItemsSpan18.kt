package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Maps a grid index to its item in l, then asks f for that item's span.
 */
internal class HomeScreenItemsSpan18<T>(val f: Function2<LazyGridItemSpanScope, T, GridItemSpan>, val l: List<T>, ) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan = f(p1, l[p2])
}
