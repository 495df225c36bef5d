/*
 * Adapts a per-track content-type function so a lazy list can query it by row index.
 */
package com.pelsavan.omegaplayer.ui.feature.player

import com.pelsavan.omegaplayer.data.AudioModel

class AudioPlayerContentType(
    private val contentType: (AudioModel) -> Any?,
    private val items: List<AudioModel>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) =
        contentType(items[index])
}
