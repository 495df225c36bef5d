/*
 * Turns a per-item span function into the position-based span callback a lazy grid uses, passing
 * the grid's span scope through unchanged.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        position: Int
    ): GridItemSpan = span(scope, items[position])
}
