/*
 * Creates GetPlaylistsUseCase objects from a PlaybackRepository provider. create stores the
 * provider, get resolves it on each call, and newInstance is the plain constructor call that get
 * routes through.
 */
package com.pelsavan.omegaplayer.domain.usecase.playback;

import com.pelsavan.omegaplayer.data.repository.PlaybackRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetPlaylistsUseCase_Factory implements Factory<GetPlaylistsUseCase> {
  private final Provider<PlaybackRepository> repositoryProvider;

  private GetPlaylistsUseCase_Factory(Provider<PlaybackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPlaylistsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPlaylistsUseCase_Factory create(
      Provider<PlaybackRepository> repositoryProvider) {
    return new GetPlaylistsUseCase_Factory(repositoryProvider);
  }

  /**
   * newInstance lets code that already holds a repository build the use case without going through
   * a provider.
   */
  public static GetPlaylistsUseCase newInstance(PlaybackRepository repository) {
    return new GetPlaylistsUseCase(repository);
  }
}
