/*
 * Adapts a per-track key function so a lazy list can query it by row index.
 */
package com.pelsavan.omegaplayer.ui.feature.player

import com.pelsavan.omegaplayer.data.AudioModel

class AudioPlayerItemKey(
    private val key: (AudioModel) -> Any?,
    private val items: List<AudioModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) =
        key(items[index])
}
