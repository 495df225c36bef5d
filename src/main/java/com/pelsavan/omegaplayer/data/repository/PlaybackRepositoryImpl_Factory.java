/*
 * Constructs PlaybackRepositoryImpl objects from a LockerDao. The static create stores a provider
 * of the DAO. Each get reads a DAO from that provider and hands it to newInstance, which calls the
 * constructor, so every get returns a new repository.
 */
package com.pelsavan.omegaplayer.data.repository;

import com.pelsavan.omegaplayer.data.LockerDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlaybackRepositoryImpl_Factory implements Factory<PlaybackRepositoryImpl> {
  private final Provider<LockerDao> lockerDaoProvider;

  private PlaybackRepositoryImpl_Factory(Provider<LockerDao> lockerDaoProvider) {
    this.lockerDaoProvider = lockerDaoProvider;
  }

  @Override
  public PlaybackRepositoryImpl get() {
    // The DAO is requested on every get, so whether repositories share one DAO depends on how the
    // provider is scoped.
    return newInstance(lockerDaoProvider.get());
  }

  public static PlaybackRepositoryImpl_Factory create(Provider<LockerDao> lockerDaoProvider) {
    return new PlaybackRepositoryImpl_Factory(lockerDaoProvider);
  }

  // Builds a repository directly from a DAO the caller already holds, skipping the provider.
  public static PlaybackRepositoryImpl newInstance(LockerDao lockerDao) {
    return new PlaybackRepositoryImpl(lockerDao);
  }
}
