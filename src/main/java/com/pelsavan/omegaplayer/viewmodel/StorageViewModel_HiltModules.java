/*
 * Registers StorageViewModel with Hilt's view model maps: BindsModule binds it into the
 * HiltViewModelMap as a ViewModel, and KeyModule adds a true entry to the key set, both under the
 * same StorageViewModel class key.
 */
package com.pelsavan.omegaplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StorageViewModel_HiltModules {
  private StorageViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StorageViewModel.class)
    public abstract ViewModel binds(StorageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StorageViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
