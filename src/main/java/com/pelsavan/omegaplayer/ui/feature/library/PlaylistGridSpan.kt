package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Maps a grid index to its item in items, then asks span for that item's span.
 */
internal class PlaylistGridSpan<T>(val span: Function2<LazyGridItemSpanScope, T, GridItemSpan>, val items: List<T>) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
