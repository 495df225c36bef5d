/*
 * Disposal result that removes the PlayerListener from the player, ending its error and
 * playback-state callbacks.
 */
package com.pelsavan.omegaplayer.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class RemoveListenerOnDispose(
    private val exoPlayer: ExoPlayer,
    private val listener: PlayerListener
) : DisposableEffectResult {

    override fun dispose() {
        exoPlayer.removeListener(listener)
    }
}
