/*
 * Registers AudioViewModel with Hilt's view model maps: BindsModule binds the class as a ViewModel
 * into the map marked HiltViewModelMap, and KeyModule adds a true entry to the key set, both under
 * the same AudioViewModel class key.
 */
package com.pelsavan.omegaplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AudioViewModel_HiltModules {
  private AudioViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AudioViewModel.class)
    public abstract ViewModel binds(AudioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AudioViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
