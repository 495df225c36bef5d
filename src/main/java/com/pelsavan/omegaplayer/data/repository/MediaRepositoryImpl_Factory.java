/*
 * Constructs MediaRepositoryImpl objects. The static create stores a Context provider. Each get
 * call reads a Context from that provider and passes it to newInstance, which calls the
 * constructor, so every get returns a new repository.
 */
package com.pelsavan.omegaplayer.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private MediaRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // The Context is fetched on each get, not captured once, which keeps this factory free of its
    // own Context state.
    return newInstance(contextProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new MediaRepositoryImpl_Factory(contextProvider);
  }

  // Builds a repository directly from a Context the caller already holds, skipping the provider.
  public static MediaRepositoryImpl newInstance(Context context) {
    return new MediaRepositoryImpl(context);
  }
}
