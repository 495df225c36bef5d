package com.pelsavan.omegaplayer.ui.feature.locker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.pelsavan.omegaplayer.data.LockedVideo

// Span lambda for items(): applies the span lambda to the item at the given index.
class VideoItemSpanAt(
    private val span: (LazyGridItemSpanScope, LockedVideo) -> GridItemSpan,
    private val items: List<LockedVideo>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed through unchanged so the span lambda can read maxLineSpan, for example
     * to fill a whole row.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
