/*
 * Registers VideoViewModel with Hilt through two Dagger modules that share one LazyClassKey.
 * KeyModule adds the class to the key set of Hilt view models. BindsModule maps the same key to
 * the VideoViewModel binding, exposed as a ViewModel.
 */
package com.pelsavan.omegaplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VideoViewModel_HiltModules {
  private VideoViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(VideoViewModel.class)
    public static boolean provide() {
      // Only the entry's presence under the key matters; the value true is a marker.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(VideoViewModel.class)
    public abstract ViewModel binds(VideoViewModel vm);
  }
}
