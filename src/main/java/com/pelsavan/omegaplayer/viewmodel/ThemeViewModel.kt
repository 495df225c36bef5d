/*
 * Turns the stored theme mode into a dark-scheme flag that starts from the mode's current value,
 * so the first reading is right before the mapped flow emits.
 */
package com.pelsavan.omegaplayer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelsavan.omegaplayer.data.ThemePreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ThemeViewModel @Inject constructor(themePreferences: ThemePreferences) : ViewModel() {
    /** True for the dark scheme, false for the light one, null to follow the system. */
    val isDarkTheme: StateFlow<Boolean?> = themePreferences.themeMode
        .map(::darkThemeOf)
        .stateIn(viewModelScope, SharingStarted.Eagerly, darkThemeOf(themePreferences.themeMode.value))

    /**
     * Any mode other than the two named constants, unknown strings included, maps to null.
     */
    private fun darkThemeOf(mode: String): Boolean? = when (mode) {
        ThemePreferences.THEME_DARK -> true
        ThemePreferences.THEME_LIGHT -> false
        else -> null
    }
}
