/*
 * Media session service that builds one ExoPlayer and a MediaSession around it when created. It
 * returns that same session for each controller request and releases the player, then the session,
 * when destroyed.
 */
package com.pelsavan.omegaplayer.service

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint

/** Plays audio in the background; the app reaches it through its MediaSession. */
@AndroidEntryPoint
class PlaybackService : Hilt_PlaybackService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        // super.onCreate runs first so that injection has finished before the player is built.
        super.onCreate()
        val player = ExoPlayer.Builder(this).build()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
