/*
 * Produces a StorageViewModel from an Application provider, resolving the Application on every get
 * and handing it to newInstance, which calls the constructor.
 */
package com.pelsavan.omegaplayer.viewmodel;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageViewModel_Factory implements Factory<StorageViewModel> {
  private final Provider<Application> applicationProvider;

  private StorageViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StorageViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static StorageViewModel_Factory create(Provider<Application> applicationProvider) {
    return new StorageViewModel_Factory(applicationProvider);
  }

  /**
   * Callers that already hold an Application can use newInstance directly and skip the provider.
   */
  public static StorageViewModel newInstance(Application application) {
    return new StorageViewModel(application);
  }
}
