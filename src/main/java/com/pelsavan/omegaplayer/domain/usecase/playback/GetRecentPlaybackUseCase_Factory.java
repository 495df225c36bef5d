/*
 * Makes GetRecentPlaybackUseCase instances for Dagger. create keeps a PlaybackRepository provider,
 * get asks it for a repository each time, and newInstance turns that repository into a new use
 * case.
 */
package com.pelsavan.omegaplayer.domain.usecase.playback;

import com.pelsavan.omegaplayer.data.repository.PlaybackRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetRecentPlaybackUseCase_Factory implements Factory<GetRecentPlaybackUseCase> {
  private final Provider<PlaybackRepository> repositoryProvider;

  private GetRecentPlaybackUseCase_Factory(Provider<PlaybackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetRecentPlaybackUseCase get() {
    // The repository is fetched at each get rather than once at construction, so this factory
    // never holds a repository itself, only the provider.
    return newInstance(repositoryProvider.get());
  }

  public static GetRecentPlaybackUseCase_Factory create(
      Provider<PlaybackRepository> repositoryProvider) {
    return new GetRecentPlaybackUseCase_Factory(repositoryProvider);
  }

  public static GetRecentPlaybackUseCase newInstance(PlaybackRepository repository) {
    return new GetRecentPlaybackUseCase(repository);
  }
}
