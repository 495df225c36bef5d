/*
 * Builds a MediaController to PlaybackService asynchronously and publishes it through a state flow
 * once it is ready. connect() starts a single build and returns early while one is pending or
 * held. release() frees the build and resets both the future and the flow, so a later connect()
 * starts over.
 */
package com.pelsavan.omegaplayer.media

import android.content.ComponentName
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.pelsavan.omegaplayer.service.PlaybackService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app's MediaController to [PlaybackService]; null until the session has connected. */
@Singleton
class PlaybackConnection @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private var future: ListenableFuture<MediaController>? = null
    private val _controller = MutableStateFlow<MediaController?>(null)
    val controller: StateFlow<MediaController?> = _controller.asStateFlow()

    fun connect() {
        if (future != null) return
        val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
        val pending = MediaController.Builder(context, token).buildAsync()
        future = pending
        pending.addListener({
            // Runs on the main thread. The identity check stops a build that finishes after
            // release(), or after a newer connect(), from publishing a stale controller; a failed
            // build publishes null.
            if (future === pending && !pending.isCancelled) _controller.value = runCatching { pending.get() }.getOrNull()
        }, ContextCompat.getMainExecutor(context))
    }

    fun release() {
        future?.let { MediaController.releaseFuture(it) }
        future = null
        _controller.value = null
    }
}
