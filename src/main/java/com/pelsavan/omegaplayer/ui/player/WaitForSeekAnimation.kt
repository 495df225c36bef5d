/*
 * Waits 600 ms and then calls the callback, but only when the flag is true.
 */
package com.pelsavan.omegaplayer.ui.player

import kotlinx.coroutines.delay

suspend fun waitForSeekAnimation(isVisible: Boolean, onAnimationFinished: () -> Unit) {
    if (isVisible) {
        delay(600)
        onAnimationFinished()
    }
}
