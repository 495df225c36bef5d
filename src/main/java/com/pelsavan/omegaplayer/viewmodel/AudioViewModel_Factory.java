/*
 * Assembles an AudioViewModel from the Application, media and playback use cases, a
 * PlaybackConnection, a PlaybackRepository and ThemePreferences. create captures one Provider for
 * each dependency, get resolves all eight on every call and forwards them to newInstance, and
 * newInstance invokes the AudioViewModel constructor directly. Nothing is cached, so each get
 * yields a fresh view model.
 */
package com.pelsavan.omegaplayer.viewmodel;

import android.app.Application;

import com.pelsavan.omegaplayer.data.ThemePreferences;
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository;
import com.pelsavan.omegaplayer.domain.usecase.media.GetAudiosUseCase;
import com.pelsavan.omegaplayer.domain.usecase.media.GetVideosUseCase;
import com.pelsavan.omegaplayer.domain.usecase.playback.GetRecentPlaybackUseCase;
import com.pelsavan.omegaplayer.domain.usecase.playback.PlaylistUseCases;
import com.pelsavan.omegaplayer.media.PlaybackConnection;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds AudioViewModel from eight providers; constructor, create, get and newInstance all keep
 * one parameter order, which must match AudioViewModel's constructor.
 */
public final class AudioViewModel_Factory implements Factory<AudioViewModel> {
  /**
   * Each provider field is final and set once in the constructor; the factory reads them only
   * inside get.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GetAudiosUseCase> getAudiosUseCaseProvider;

  private final Provider<GetVideosUseCase> getVideosUseCaseProvider;

  private final Provider<PlaylistUseCases> playlistUseCasesProvider;

  private final Provider<GetRecentPlaybackUseCase> getRecentPlaybackUseCaseProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<PlaybackRepository> playbackRepositoryProvider;

  private final Provider<ThemePreferences> themePreferencesProvider;

  /**
   * Private, so create is the only way to obtain a factory; it just stores the providers without
   * resolving any, so no dependency is built until get runs.
   */
  private AudioViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetAudiosUseCase> getAudiosUseCaseProvider,
      Provider<GetVideosUseCase> getVideosUseCaseProvider,
      Provider<PlaylistUseCases> playlistUseCasesProvider,
      Provider<GetRecentPlaybackUseCase> getRecentPlaybackUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.getAudiosUseCaseProvider = getAudiosUseCaseProvider;
    this.getVideosUseCaseProvider = getVideosUseCaseProvider;
    this.playlistUseCasesProvider = playlistUseCasesProvider;
    this.getRecentPlaybackUseCaseProvider = getRecentPlaybackUseCaseProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.playbackRepositoryProvider = playbackRepositoryProvider;
    this.themePreferencesProvider = themePreferencesProvider;
  }

  @Override
  public AudioViewModel get() {
    // Java evaluates the eight get calls left to right, so the Application is resolved first and
    // ThemePreferences last; if any provider throws, later ones are never asked and no view model
    // is built.
    return newInstance(applicationProvider.get(), getAudiosUseCaseProvider.get(), getVideosUseCaseProvider.get(), playlistUseCasesProvider.get(), getRecentPlaybackUseCaseProvider.get(), playbackConnectionProvider.get(), playbackRepositoryProvider.get(), themePreferencesProvider.get());
  }

  public static AudioViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetAudiosUseCase> getAudiosUseCaseProvider,
      Provider<GetVideosUseCase> getVideosUseCaseProvider,
      Provider<PlaylistUseCases> playlistUseCasesProvider,
      Provider<GetRecentPlaybackUseCase> getRecentPlaybackUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<PlaybackRepository> playbackRepositoryProvider,
      Provider<ThemePreferences> themePreferencesProvider) {
    // Passes the providers through unchanged and in the exact order the constructor declares them.
    return new AudioViewModel_Factory(applicationProvider, getAudiosUseCaseProvider, getVideosUseCaseProvider, playlistUseCasesProvider, getRecentPlaybackUseCaseProvider, playbackConnectionProvider, playbackRepositoryProvider, themePreferencesProvider);
  }

  /**
   * Takes already resolved values, letting code that holds them build the view model without any
   * providers.
   */
  public static AudioViewModel newInstance(Application application,
      GetAudiosUseCase getAudiosUseCase, GetVideosUseCase getVideosUseCase, PlaylistUseCases playlistUseCases,
      GetRecentPlaybackUseCase getRecentPlaybackUseCase, PlaybackConnection playbackConnection,
      PlaybackRepository playbackRepository, ThemePreferences themePreferences) {
    // Every argument is passed on as given; nothing here checks for null.
    return new AudioViewModel(application, getAudiosUseCase, getVideosUseCase, playlistUseCases, getRecentPlaybackUseCase, playbackConnection, playbackRepository, themePreferences);
  }
}
