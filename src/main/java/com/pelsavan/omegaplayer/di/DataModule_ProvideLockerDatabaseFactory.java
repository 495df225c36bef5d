/*
 * Builds the locker database on request. get() takes a Context from contextProvider and passes it
 * to DataModule through the static helper, which throws if the module returns null. Instances come
 * only from create, since the constructor is private. The factory caches nothing, so each get()
 * builds the database again.
 */
package com.pelsavan.omegaplayer.di;

import android.content.Context;

import com.pelsavan.omegaplayer.data.LockerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies LockerDatabase by asking DataModule with a context taken from contextProvider.
 */
public final class DataModule_ProvideLockerDatabaseFactory implements Factory<LockerDatabase> {
  private final Provider<Context> contextProvider;

  private DataModule_ProvideLockerDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LockerDatabase get() {
    return provideLockerDatabase(contextProvider.get());
  }

  public static DataModule_ProvideLockerDatabaseFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideLockerDatabaseFactory(contextProvider);
  }

  public static LockerDatabase provideLockerDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLockerDatabase(context));
  }
}
