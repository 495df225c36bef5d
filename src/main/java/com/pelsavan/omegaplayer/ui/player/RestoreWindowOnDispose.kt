/*
 * Undoes the player screen's window changes when its effect is disposed. It releases the
 * orientation, shows the system bars again with icon colours to suit the theme, and drops the
 * brightness override. Playback continues only when background play is on; otherwise it pauses and
 * clears the active video.
 */
package com.pelsavan.omegaplayer.ui.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.ExoPlayer
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

class RestoreWindowOnDispose(
    private val activity: Activity?,
    private val window: Window?,
    private val isDarkTheme: Boolean,
    private val currentBackgroundPlay: State<Boolean>,
    private val exoPlayer: ExoPlayer,
    private val viewModel: VideoViewModel,
    private val view: View,
) : DisposableEffectResult {

    override fun dispose() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        val insetsController = window?.let {
            WindowCompat.getInsetsController(it, view)
        }
        insetsController?.apply {
            show(WindowInsetsCompat.Type.systemBars())
            // Dark bar icons are requested on a light theme so they stay readable against light
            // backgrounds.
            isAppearanceLightStatusBars = !isDarkTheme
            isAppearanceLightNavigationBars = !isDarkTheme
        }

        activity?.window?.run {
            attributes = attributes?.apply {
                screenBrightness = LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
        // The State is read at dispose time, so a background-play toggle made while the screen was
        // open is honoured.
        if (!currentBackgroundPlay.value) {
            exoPlayer.pause()
            viewModel.setActiveVideo(null)
        }
    }
}
