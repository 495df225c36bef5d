/*
 * Provides the Room locker database as one app-wide instance stored in the file "locker_database",
 * and gets the DAO from it.
 */
package com.pelsavan.omegaplayer.di

import android.content.Context
import androidx.room.Room
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.LockerDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    @Provides
    @Singleton
    fun provideLockerDatabase(@ApplicationContext context: Context): LockerDatabase =
        Room.databaseBuilder(context, LockerDatabase::class.java, "locker_database").build()

    /**
     * This binding is not scoped, so each injection asks the database for its DAO again; the
     * database itself stays a single instance.
     */
    @Provides
    fun provideLockerDao(database: LockerDatabase): LockerDao = database.lockerDao()
}
