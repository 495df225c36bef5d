/*
 * Checks that the app starts under Robolectric with its Hilt graph. The first screen must show the
 * tabs, the locker entry, search and the sample video folders. Every listed view model must also
 * build from the activity while sharing the activity's playback controller.
 */
package com.pelsavan.omegaplayer

import androidx.lifecycle.ViewModelProvider
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.LockerViewModel
import com.pelsavan.omegaplayer.viewmodel.StorageViewModel
import com.pelsavan.omegaplayer.viewmodel.ThemeViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppGraphTest : AppTest() {
    @Test
    fun startShowsTheLibraryShell() {
        TestApp.start()
        // Trips and Family are sample video folders; the other texts are tabs and entries of the
        // shell.
        listOf("Videos", "Audios", "Playlists", "Locker", "Search", "Trips", "Family").forEach {
            assertTrue("$it on ${Screen.texts()}", Screen.has(it))
        }
    }

    @Test
    fun daggerGraphInjectsActivityAndBuildsEveryViewModel() {
        val activity = TestApp.start()
        assertNotNull(activity.playbackConnection)
        val provider = ViewModelProvider(activity)
        // Each view model is built through the activity's Hilt factory, so a dependency missing
        // from the graph fails here.
        listOf(AudioViewModel::class, VideoViewModel::class, LockerViewModel::class, StorageViewModel::class, ThemeViewModel::class)
            .forEach { assertNotNull(provider[it.java]) }
        // One connection to the playback service serves the activity and the view models.
        assertSame(activity.playbackConnection.controller, provider[AudioViewModel::class.java].controller)
        // Waits for the service connection to supply its controller, so the connection finishes
        // within the test.
        Screen.waitUntil { activity.playbackConnection.controller.value != null }
    }
}
