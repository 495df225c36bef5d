/*
 * Tests deletion against a media folder: a confirmed video delete removes its file and cached
 * thumbnail. An audio file and then a whole folder can also be deleted. With media management off,
 * a delete waits for the system's consent request, and deleting the playing track empties the
 * service's queue.
 */
package com.pelsavan.omegaplayer

import androidx.lifecycle.ViewModelProvider
import com.pelsavan.omegaplayer.stubs.Launcher
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteMediaTest : AppTest() {
    /**
     * JUnit makes one instance per test method, so each test gets its own mediaFolder call.
     */
    private val media = TestApp.mediaFolder()

    @Test
    fun deletingAVideoAfterItsConfirmationRemovesTheFile() {
        Launcher.setMediaManagement(true)
        val activity = TestApp.start(media)
        val viewModel = ViewModelProvider(activity)[VideoViewModel::class.java]
        Screen.click("Trips")
        // Three sample videos exist; Trips holds beach.mp4 and mountain.mp4, and the first Delete
        // there belongs to mountain.mp4, as the asserts show.
        Screen.waitUntil { viewModel.videos.value.size == 3 }
        val thumbnail = VideoViewModel.videoThumbnailFile(activity, viewModel.videos.value.first { it.name == "mountain.mp4" }.id)
        // A cached thumbnail is written so the delete can be seen to clear it as well.
        thumbnail.apply { parentFile!!.mkdirs() }.writeText("cached")
        Screen.click("Delete")
        assertTrue(Screen.has("Delete Video"))
        // Cancelling the dialog must leave the file in place.
        Screen.click("Cancel")
        assertTrue(File(media, "Movies/Trips/mountain.mp4").exists())
        Screen.click("Delete")
        // The first press opens the dialog and the second confirms it.
        Screen.click("Delete")
        Screen.waitUntil { !Screen.has("mountain.mp4") }
        assertFalse(File(media, "Movies/Trips/mountain.mp4").exists())
        assertFalse(thumbnail.exists())
        assertTrue(Screen.has("beach.mp4"))
        assertEquals(2, viewModel.videos.value.size)
    }

    @Test
    fun deletingAnAudioAndAFolder() {
        Launcher.setMediaManagement(true)
        TestApp.start(media)
        Screen.click("Audios")
        Screen.click("Rock")
        Screen.waitUntil { Screen.has("song.wav") }
        Screen.click("Delete")
        assertTrue(Screen.has("Delete Audio"))
        Screen.click("Delete")
        Screen.waitUntil { !Screen.has("song.wav") }
        assertFalse(File(media, "Music/Rock/song.wav").exists())

        Screen.click("Back")
        Screen.click("Folder options")
        Screen.click("Delete Folder")
        // Which folder's menu opens first is not fixed here, so either message passes.
        assertTrue(Screen.has("Every file in \"Pop\" will be deleted.") || Screen.has("Every file in \"Rock\" will be deleted."))
        Screen.click("Delete")
        // Exactly one of the two folders remains listed.
        Screen.waitUntil { Screen.has("Rock") != Screen.has("Pop") }
        // Rock held only anthem.wav after song.wav was deleted, so exactly one of these two files
        // survives.
        assertEquals(1, listOf("Music/Rock/anthem.wav", "Music/Pop/hit.wav").count { File(media, it).exists() })
    }

    @Test
    fun whereTheSystemAsksConsentTheDeleteWaitsForIt() {
        Launcher.setMediaManagement(false)
        val activity = TestApp.start(media)
        Screen.click("Trips")
        Screen.click("Delete")
        Screen.click("Delete")
        // The file stays until the pending consent request is allowed.
        Screen.waitUntil { MediaStoreRequests.pending() }
        assertTrue(File(media, "Movies/Trips/mountain.mp4").exists())
        Launcher.allowMediaRequest(activity)
        Screen.waitUntil { !Screen.has("mountain.mp4") }
        assertFalse(File(media, "Movies/Trips/mountain.mp4").exists())
    }

    @Test
    fun deletingWhatIsPlayingStopsIt() {
        Launcher.setMediaManagement(true)
        val activity = TestApp.start(media)
        val controller = activity.playbackConnection.controller
        Screen.waitUntil { controller.value != null }
        Screen.click("Audios")
        Screen.click("Pop")
        // Pop holds only hit.wav, so the folder tap queues one playing track.
        Screen.waitUntil { controller.value!!.mediaItemCount == 1 && controller.value!!.playWhenReady }
        Screen.click("Delete")
        Screen.click("Delete")
        // Deleting the playing file removes it from the service's queue.
        Screen.waitUntil { controller.value!!.mediaItemCount == 0 }
        assertFalse(File(media, "Music/Pop/hit.wav").exists())
    }
}

/** What the media store stand-in holds for the system's consent dialog. */
private object MediaStoreRequests {
    /**
     * True while a delete request is waiting for the user's consent.
     */
    fun pending() = com.pelsavan.omegaplayer.stubs.MediaStoreStandIn.pendingDelete.isNotEmpty()
}
