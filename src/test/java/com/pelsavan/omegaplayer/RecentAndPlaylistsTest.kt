/*
 * Checks the recently played list and playlists both through the screen of a started app and
 * directly on PlaybackRepositoryImpl over an in-memory Room database. The screen tests look at the
 * order of texts and at what the player or the media controller holds. The repository test checks
 * that repeated adds keep one row per item, newest play first, and that deleting a playlist also
 * empties its items.
 */
package com.pelsavan.omegaplayer

import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.pelsavan.omegaplayer.data.LockerDatabase
import com.pelsavan.omegaplayer.data.repository.PlaybackRepositoryImpl
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentAndPlaylistsTest : AppTest() {
    @Test
    fun recentPlaysAreListedNewestFirstAndReopen() {
        val activity = TestApp.start()
        val viewModel = ViewModelProvider(activity)[VideoViewModel::class.java]
        Screen.click("Trips")
        Screen.click("mountain.mp4")
        Screen.click("Back")
        Screen.click("beach.mp4")
        Screen.click("Back")
        // The third Back leaves the Trips folder for the screen that lists Recently Played.
        Screen.click("Back")
        Screen.waitUntil { Screen.has("Recently Played") && Screen.has("beach.mp4") && Screen.has("mountain.mp4") }
        val texts = Screen.texts()
        // beach.mp4 was played last, so it must come first; the wait above ensures both indexes
        // are found.
        assertTrue(texts.indexOf("beach.mp4") < texts.indexOf("mountain.mp4"))
        Screen.click("mountain.mp4")
        // Tapping a recent entry reopens the player on that video's content uri.
        Screen.waitUntil { Screen.has("More") && viewModel.player.currentMediaItem?.mediaId == viewModel.videos.value.first { it.name == "mountain.mp4" }.uri.toString() }
    }

    @Test
    fun recentPlaysKeepOneRowPerItemNewestFirst() = runBlocking {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LockerDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = PlaybackRepositoryImpl(database.lockerDao())
        repository.addRecentPlayback("content://a", "video", "a.mp4")
        SystemClock.sleep(5)
        repository.addRecentPlayback("content://b", "audio", "b.wav")
        SystemClock.sleep(5)
        repository.addRecentPlayback("content://a", "video", "a.mp4")
        // a, played again last, comes first and is listed only once.
        assertEquals(listOf("content://a", "content://b"), repository.getRecentPlayback().first().map { it.uri })

        val id = repository.createPlaylist("Mix")
        repository.addToPlaylist(id, "content://a", "video")
        // Adding the same uri twice keeps one item, placed where it was first added.
        repository.addToPlaylist(id, "content://a", "video")
        repository.addToPlaylist(id, "content://b", "audio")
        assertEquals(listOf("content://a", "content://b"), repository.getPlaylistItems(id).first().map { it.uri })
        // single() fails unless exactly one playlist exists.
        repository.deletePlaylist(repository.getPlaylists().first().single())
        assertEquals(emptyList<Any>(), repository.getPlaylistItems(id).first())
        assertEquals(emptyList<Any>(), repository.getPlaylists().first())
        database.close()
    }

    @Test
    fun playlistsAreMadeFilledOpenedPlayedAndDeleted() {
        val activity = TestApp.start()
        // The controller value stays null until it connects; the safe call below makes a null
        // controller count as not yet done.
        val controller = activity.playbackConnection.controller
        Screen.click("Playlists")
        Screen.waitUntil { Screen.has("No playlists yet") }
        Screen.click("New Playlist")
        Screen.type("Playlist Name", "Trip")
        Screen.click("Create")
        Screen.waitUntil { Screen.has("Trip") && !Screen.has("No playlists yet") }

        Screen.click("Videos")
        Screen.click("Trips")
        Screen.click("Add to Playlist")
        Screen.click("Trip")
        Screen.click("Audios")
        Screen.click("Pop")
        Screen.click("Add to Playlist")
        Screen.click("Trip")

        Screen.click("Playlists")
        Screen.click("Trip")
        Screen.waitUntil { Screen.has("mountain.mp4") && Screen.has("hit.wav") }
        Screen.click("Play Trip")
        // The video and the audio are queued in the order they were added.
        Screen.waitUntil {
            controller.value?.run { (0 until mediaItemCount).map { getMediaItemAt(it).mediaMetadata.title } } == listOf("mountain.mp4", "hit.wav")
        }
        // After this the playlist also shows the two Rock tracks.
        Screen.click("Add All Audio")
        Screen.waitUntil { Screen.has("anthem.wav") && Screen.has("song.wav") }
        Screen.click("Delete Playlist")
        Screen.waitUntil { Screen.has("No playlists yet") }
    }
}
