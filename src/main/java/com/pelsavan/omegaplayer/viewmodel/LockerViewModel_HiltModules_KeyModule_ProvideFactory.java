/*
 * Supplies the Boolean for LockerViewModel's key set entry: create returns one shared instance
 * from InstanceHolder, and get boxes the true value from KeyModule.provide.
 */
package com.pelsavan.omegaplayer.viewmodel;

import dagger.internal.Factory;

public final class LockerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LockerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LockerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class delays building the instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final LockerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LockerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
