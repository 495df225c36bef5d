package com.pelsavan.omegaplayer

import androidx.lifecycle.ViewModelProvider
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.LockerViewModel
import com.pelsavan.omegaplayer.viewmodel.StorageViewModel
import com.pelsavan.omegaplayer.viewmodel.ThemeViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    @Test
    fun daggerGraphInjectsActivityAndBuildsEveryViewModel() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.playbackConnection)
        val provider = ViewModelProvider(activity)
        listOf(AudioViewModel::class, VideoViewModel::class, LockerViewModel::class, StorageViewModel::class, ThemeViewModel::class)
            .forEach { assertNotNull(provider[it.java]) }
        assertSame(activity.playbackConnection, Robolectric.buildActivity(MainActivity::class.java).setup().get().playbackConnection)
    }
}
