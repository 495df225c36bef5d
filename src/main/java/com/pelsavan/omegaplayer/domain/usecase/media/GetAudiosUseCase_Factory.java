/*
 * Builds a GetAudiosUseCase for Dagger: create wraps a MediaRepository provider, and each get call
 * asks that provider for a repository and passes it to newInstance.
 */
package com.pelsavan.omegaplayer.domain.usecase.media;

import com.pelsavan.omegaplayer.data.repository.MediaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetAudiosUseCase_Factory implements Factory<GetAudiosUseCase> {
  private final Provider<MediaRepository> repositoryProvider;

  private GetAudiosUseCase_Factory(Provider<MediaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetAudiosUseCase get() {
    // A new use case is built on every call; whether calls share one repository depends on what
    // the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetAudiosUseCase_Factory create(Provider<MediaRepository> repositoryProvider) {
    return new GetAudiosUseCase_Factory(repositoryProvider);
  }

  public static GetAudiosUseCase newInstance(MediaRepository repository) {
    return new GetAudiosUseCase(repository);
  }
}
