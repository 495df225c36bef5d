/*
 * Fills the PlaybackConnection field of a MainActivity. The static create wraps a provider. Each
 * injectMembers call asks that provider for a value and passes it to the static
 * injectPlaybackConnection, which writes the field. No state is kept between calls beyond the
 * provider itself.
 */
package com.pelsavan.omegaplayer;

import com.pelsavan.omegaplayer.media.PlaybackConnection;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PlaybackConnection> playbackConnectionProvider;

  // The constructor is private, so instances come only from create.
  private MainActivity_MembersInjector(Provider<PlaybackConnection> playbackConnectionProvider) {
    this.playbackConnectionProvider = playbackConnectionProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on every call rather than once, so whether activities share a
    // connection depends on the provider's binding.
    injectPlaybackConnection(instance, playbackConnectionProvider.get());
  }

  public static MembersInjector<MainActivity> create(
      Provider<PlaybackConnection> playbackConnectionProvider) {
    return new MainActivity_MembersInjector(playbackConnectionProvider);
  }

  public static void injectPlaybackConnection(MainActivity instance,
      PlaybackConnection playbackConnection) {
    // The field is assigned directly, so playbackConnection must be visible from this package, and
    // a null argument is stored as is.
    instance.playbackConnection = playbackConnection;
  }
}
