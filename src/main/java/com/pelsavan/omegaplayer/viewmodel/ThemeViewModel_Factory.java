/*
 * Builds a ThemeViewModel from ThemePreferences: the factory holds a provider, get resolves it
 * anew on each call, and newInstance performs the constructor call.
 */
package com.pelsavan.omegaplayer.viewmodel;

import com.pelsavan.omegaplayer.data.ThemePreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<ThemePreferences> themePreferencesProvider;

  private ThemeViewModel_Factory(Provider<ThemePreferences> themePreferencesProvider) {
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public ThemeViewModel get() {
    // No result is cached here, so two get calls give two distinct ThemeViewModel objects.
    return newInstance(themePreferencesProvider.get());
  }

  public static ThemeViewModel_Factory create(
      Provider<ThemePreferences> themePreferencesProvider) {
    return new ThemeViewModel_Factory(themePreferencesProvider);
  }

  public static ThemeViewModel newInstance(ThemePreferences themePreferences) {
    return new ThemeViewModel(themePreferences);
  }
}
