/*
 * Binds MediaRepository and PlaybackRepository to their implementations. Each binding is scoped to
 * the singleton component, so the whole app shares one instance of each.
 */
package com.pelsavan.omegaplayer.di

import com.pelsavan.omegaplayer.data.repository.MediaRepository
import com.pelsavan.omegaplayer.data.repository.MediaRepositoryImpl
import com.pelsavan.omegaplayer.data.repository.PlaybackRepository
import com.pelsavan.omegaplayer.data.repository.PlaybackRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    @Singleton
    abstract fun bindMediaRepository(impl: MediaRepositoryImpl): MediaRepository

    @Binds
    @Singleton
    abstract fun bindPlaybackRepository(impl: PlaybackRepositoryImpl): PlaybackRepository
}
