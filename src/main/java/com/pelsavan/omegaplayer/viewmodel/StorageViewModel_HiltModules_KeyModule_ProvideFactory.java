/*
 * Supplies the Boolean for StorageViewModel's key set entry: create hands back a single instance
 * kept in InstanceHolder, and get boxes the true value from KeyModule.provide.
 */
package com.pelsavan.omegaplayer.viewmodel;

import dagger.internal.Factory;

public final class StorageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StorageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StorageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating the instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final StorageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StorageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
