/*
 * Registers LockerViewModel with Hilt: BindsModule puts the class into the HiltViewModelMap as a
 * ViewModel, while KeyModule contributes a true value to the matching key set, and both entries
 * use LockerViewModel.class as their lazy class key.
 */
package com.pelsavan.omegaplayer.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LockerViewModel_HiltModules {
  private LockerViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(LockerViewModel.class)
    public abstract ViewModel binds(LockerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(LockerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
