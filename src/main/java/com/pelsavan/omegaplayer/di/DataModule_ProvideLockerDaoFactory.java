/*
 * Supplies a LockerDao to Dagger: get pulls a LockerDatabase from the held provider and hands it
 * to the static provideLockerDao, which delegates to DataModule.INSTANCE and checks the result.
 */
package com.pelsavan.omegaplayer.di;

import com.pelsavan.omegaplayer.data.LockerDao;
import com.pelsavan.omegaplayer.data.LockerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideLockerDaoFactory implements Factory<LockerDao> {
  private final Provider<LockerDatabase> databaseProvider;

  private DataModule_ProvideLockerDaoFactory(Provider<LockerDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LockerDao get() {
    return provideLockerDao(databaseProvider.get());
  }

  public static DataModule_ProvideLockerDaoFactory create(
      Provider<LockerDatabase> databaseProvider) {
    return new DataModule_ProvideLockerDaoFactory(databaseProvider);
  }

  public static LockerDao provideLockerDao(LockerDatabase database) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null LockerDao from this factory.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLockerDao(database));
  }
}
