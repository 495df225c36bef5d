/*
 * Supplies PlaylistUseCases built on a PlaybackRepository. create stores the repository provider,
 * and every get resolves it and passes the result to newInstance, which calls the PlaylistUseCases
 * constructor.
 */
package com.pelsavan.omegaplayer.domain.usecase.playback;

import com.pelsavan.omegaplayer.data.repository.PlaybackRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistUseCases_Factory implements Factory<PlaylistUseCases> {
  private final Provider<PlaybackRepository> repositoryProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private PlaylistUseCases_Factory(Provider<PlaybackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PlaylistUseCases get() {
    return newInstance(repositoryProvider.get());
  }

  public static PlaylistUseCases_Factory create(Provider<PlaybackRepository> repositoryProvider) {
    return new PlaylistUseCases_Factory(repositoryProvider);
  }

  public static PlaylistUseCases newInstance(PlaybackRepository repository) {
    return new PlaylistUseCases(repository);
  }
}
