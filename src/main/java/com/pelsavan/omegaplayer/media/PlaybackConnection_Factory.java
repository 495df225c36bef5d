/*
 * Makes a PlaybackConnection from an Android Context: get asks the stored Context provider for a
 * context each time and passes it to newInstance, which calls the PlaybackConnection constructor.
 */
package com.pelsavan.omegaplayer.media;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackConnection_Factory implements Factory<PlaybackConnection> {
  private final Provider<Context> contextProvider;

  private PlaybackConnection_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaybackConnection get() {
    // Each call yields a separate PlaybackConnection.
    return newInstance(contextProvider.get());
  }

  public static PlaybackConnection_Factory create(Provider<Context> contextProvider) {
    return new PlaybackConnection_Factory(contextProvider);
  }

  public static PlaybackConnection newInstance(Context context) {
    return new PlaybackConnection(context);
  }
}
