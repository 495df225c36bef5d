/*
 * Hosts the app's Compose UI and its connection to the playback controller. onCreate connects
 * PlaybackConnection after injection. It then wraps the navigation in the theme from
 * ThemeViewModel, or in the system setting when that value is null. OmegaPlayerNavigation keeps
 * the current screen as one saveable route string and animates between the library and the video
 * or audio player opened from it.
 */
package com.pelsavan.omegaplayer

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelsavan.omegaplayer.media.PlaybackConnection
import com.pelsavan.omegaplayer.ui.feature.library.LibraryScreen
import com.pelsavan.omegaplayer.ui.feature.player.AudioPlayerScreen
import com.pelsavan.omegaplayer.ui.feature.player.PlayerScreen
import com.pelsavan.omegaplayer.viewmodel.ThemeViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var playbackConnection: PlaybackConnection

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must come first: Hilt sets playbackConnection inside it, and reading the
        // lateinit field before then would throw.
        super.onCreate(savedInstanceState)
        playbackConnection.connect()
        setContent {
            val themeViewModel: ThemeViewModel = viewModel()
            val isDarkTheme = themeViewModel.isDarkTheme.collectAsState().value ?: isSystemInDarkTheme()
            OmegaPlayerTheme(isDarkTheme) {
                OmegaPlayerNavigation(isDarkTheme)
            }
        }
    }

    override fun onDestroy() {
        // A configuration change also destroys the activity, but isFinishing is false then, so the
        // connection survives. Because the connection is a singleton, connect() returns early for
        // the new activity.
        if (isFinishing) playbackConnection.release()
        super.onDestroy()
    }
}

/** Material 3 in the stored theme, with system-bar icons that stay readable on it. */
@Composable
private fun OmegaPlayerTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    val view = LocalView.current
    // This is null when the view's context is not an Activity, and the side effect then leaves the
    // system bars alone.
    val window = (view.context as? android.app.Activity)?.window
    // Runs after each successful composition, so the bar icons follow every theme change; a dark
    // theme turns light appearance off, which gives light icons on dark bars.
    SideEffect {
        window?.let {
            WindowCompat.getInsetsController(it, view).apply {
                isAppearanceLightStatusBars = !isDarkTheme
                isAppearanceLightNavigationBars = !isDarkTheme
            }
        }
    }
    MaterialTheme(
        colorScheme = if (isDarkTheme) darkColorScheme(primary = Orange, secondary = Color(0xFF03DAC5))
        else lightColorScheme(primary = Orange, secondary = Color(0xFF018786)),
        content = { Surface(modifier = Modifier.fillMaxSize(), content = content) }
    )
}

private val Orange = Color(0xFFFF6600)

/** The library, and over it the video or audio player of the uri it opened. */
@Composable
private fun OmegaPlayerNavigation(isDarkTheme: Boolean) {
    // The route is saveable, so the open screen survives rotation; its value is LIBRARY or a media
    // prefix followed by a uri.
    var route by rememberSaveable { mutableStateOf(LIBRARY) }
    // Back is intercepted only away from the library; on the library it falls through to the
    // system.
    BackHandler(enabled = route != LIBRARY) { route = LIBRARY }
    SharedTransitionLayout {
        AnimatedContent(targetState = route, label = "screen") { target ->
            val uri = URLDecoder.decode(target.substringAfter('/'), StandardCharsets.UTF_8.toString())
            when {
                target.startsWith(VIDEO_ROUTE) -> PlayerScreen(
                    videoUri = uri,
                    viewModel = viewModel(),
                    isDarkTheme = isDarkTheme,
                    sharedTransitionScope = this@SharedTransitionLayout,
                    animatedVisibilityScope = this,
                    onBack = { route = LIBRARY }
                )
                target.startsWith(AUDIO_ROUTE) -> AudioPlayerScreen(audioUri = uri, viewModel = viewModel(), onBack = { route = LIBRARY })
                else -> LibraryScreen(
                    videoViewModel = viewModel(),
                    audioViewModel = viewModel(),
                    lockerViewModel = viewModel(),
                    storageViewModel = viewModel(),
                    sharedTransitionScope = this@SharedTransitionLayout,
                    animatedVisibilityScope = this,
                    onVideoClick = { route = "$VIDEO_ROUTE$it" },
                    onAudioClick = { route = "$AUDIO_ROUTE$it" }
                )
            }
        }
    }
}

/**
 * The trailing '/' of each media prefix is the separator that substringAfter splits on, so any '/'
 * inside the uri stays part of it.
 */
private const val LIBRARY = "library"
private const val VIDEO_ROUTE = "video/"
private const val AUDIO_ROUTE = "audio/"
