/*
 * Builds VideoViewModel instances for Dagger from one Provider per constructor dependency. Each
 * get() asks every provider for a value and hands them, in constructor order, to newInstance. The
 * constructor is private, so create() is the only way to obtain the factory. The providers are its
 * only state, so whether dependencies are shared across view models depends on how each provider
 * is scoped.
 */
package com.pelsavan.omegaplayer.viewmodel;

import android.app.Application;

import com.pelsavan.omegaplayer.data.ThemePreferences;
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository;
import com.pelsavan.omegaplayer.domain.usecase.media.GetVideosUseCase;
import com.pelsavan.omegaplayer.domain.usecase.playback.GetRecentPlaybackUseCase;
import com.pelsavan.omegaplayer.media.PlaybackConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetVideosUseCase> getVideosUseCaseProvider;

  private final Provider<GetRecentPlaybackUseCase> getRecentPlaybackUseCaseProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  private VideoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetVideosUseCase> getVideosUseCaseProvider,
      Provider<GetRecentPlaybackUseCase> getRecentPlaybackUseCaseProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.getVideosUseCaseProvider = getVideosUseCaseProvider;
    this.getRecentPlaybackUseCaseProvider = getRecentPlaybackUseCaseProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public VideoViewModel get() {
    // Every call asks all six providers for a value and builds a new VideoViewModel, so two calls
    // never return the same instance. The argument order follows newInstance's parameters; each
    // parameter has a distinct type, so a swapped argument would not compile.
    return newInstance(applicationProvider.get(), getVideosUseCaseProvider.get(), getRecentPlaybackUseCaseProvider.get(), playbackRepositoryProvider.get(), playbackConnectionProvider.get(), themePreferencesProvider.get());
  }

  // Only stores the providers and invokes none of them, so no dependency is resolved until get()
  // runs.
  public static VideoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetVideosUseCase> getVideosUseCaseProvider,
      Provider<GetRecentPlaybackUseCase> getRecentPlaybackUseCaseProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    return new VideoViewModel_Factory(applicationProvider, getVideosUseCaseProvider, getRecentPlaybackUseCaseProvider, playbackRepositoryProvider, playbackConnectionProvider, themePreferencesProvider);
  }

  // Builds the view model straight from ready dependencies with no providers involved. get()
  // delegates here, so a change to VideoViewModel's constructor only needs updating in this one
  // place.
  public static VideoViewModel newInstance(Application application,
      GetVideosUseCase getVideosUseCase, GetRecentPlaybackUseCase getRecentPlaybackUseCase,
      PlaybackRepository playbackRepository, PlaybackConnection playbackConnection,
      ThemePreferences themePreferences) {
    return new VideoViewModel(application, getVideosUseCase, getRecentPlaybackUseCase, playbackRepository, playbackConnection, themePreferences);
  }
}
