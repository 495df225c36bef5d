/*
 * Mirrors the stored theme mode and background-play switch into state flows that the UI can
 * collect. Each flow starts with the stored value. The listener rereads both values on any key
 * change, so writes to this preferences file reach the flows. A missing theme key reads as
 * THEME_SYSTEM, and a missing background-play key reads as false.
 */
package com.pelsavan.omegaplayer.data

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The stored appearance and playback preferences. The theme is "light", "dark" or "system";
 * background play keeps a video playing after its screen is left.
 */
@Singleton
class ThemePreferences @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val _themeMode = MutableStateFlow(readThemeMode())
    val themeMode: StateFlow<String> = _themeMode.asStateFlow()
    private val _backgroundPlay = MutableStateFlow(prefs.getBoolean(KEY_BACKGROUND_PLAY, false))
    val backgroundPlay: StateFlow<Boolean> = _backgroundPlay.asStateFlow()

    /**
     * Kept in a field because SharedPreferences holds its listeners weakly; a listener passed
     * inline could be garbage-collected and stop firing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        _themeMode.value = readThemeMode()
        _backgroundPlay.value = prefs.getBoolean(KEY_BACKGROUND_PLAY, false)
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    private fun readThemeMode() = prefs.getString(KEY_THEME, THEME_SYSTEM) ?: THEME_SYSTEM

    companion object {
        const val PREFS_NAME = "preferences"
        const val KEY_THEME = "theme"
        const val KEY_BACKGROUND_PLAY = "background_play"
        const val THEME_SYSTEM = "system"
        const val THEME_DARK = "dark"
        const val THEME_LIGHT = "light"
    }
}
