/*
 * Drives the audio tab through the Screen helper and checks the playback service's
 * MediaController. Tapping a track plays its folder's queue and records it as recent, and the
 * queue sheet jumps to a track. The transport buttons step through tracks and cycle repeat, and a
 * folder tap loops the folder. The sleep timer pauses after its minutes, and the More menu adds to
 * a playlist, changes speed and opens the equalizer. Most checks wait on state rather than
 * asserting at once, since commands reach the service asynchronously.
 */
package com.pelsavan.omegaplayer

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlaybackTest : AppTest() {
    private lateinit var viewModel: AudioViewModel

    /**
     * Waits for the controller before switching tabs, so the returned controller is never null.
     */
    private fun startOnAudios(): MediaController {
        val activity = TestApp.start()
        viewModel = ViewModelProvider(activity)[AudioViewModel::class.java]
        Screen.waitUntil { activity.playbackConnection.controller.value != null }
        Screen.click("Audios")
        return activity.playbackConnection.controller.value!!
    }

    /**
     * The Rock folder holds anthem.wav and song.wav; tapping one opens Now Playing on that
     * folder's queue.
     */
    private fun playFromLibrary(name: String): MediaController {
        val player = startOnAudios()
        Screen.click("Rock")
        Screen.click(name)
        Screen.waitUntil { Screen.has("Now Playing") && player.currentMediaItem?.mediaMetadata?.title == name }
        return player
    }

    @Test
    fun tappingAnAudioPlaysItThroughTheServiceOnNowPlaying() {
        val player = playFromLibrary("song.wav")
        assertTrue(player.playWhenReady)
        // The queue keeps folder order, so song.wav sits at index 1 after anthem.wav.
        assertEquals(listOf("anthem.wav", "song.wav"), (0 until player.mediaItemCount).map { player.getMediaItemAt(it).mediaMetadata.title })
        // Recents are written asynchronously, so this waits until the entry appears, typed as
        // audio.
        Screen.waitUntil { viewModel.recentPlayback.value.any { it.name == "song.wav" && it.mediaType == "audio" } }
    }

    @Test
    fun queueSheetJumpsToATrack() {
        val player = playFromLibrary("song.wav")
        val seekedTo = mutableListOf<String>()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // Counts only seeks, so the transition made when playback started is left out.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) seekedTo += mediaItem!!.mediaMetadata.title.toString()
            }
        })
        Screen.click("Queue")
        Screen.click("anthem.wav")
        Screen.waitUntil { seekedTo == listOf("anthem.wav") }
    }

    @Test
    fun nextPreviousAndRepeat() {
        val player = playFromLibrary("song.wav")
        // Paused on the last track, so that the track and position move only by the presses.
        player.pause()
        // Index 1 is song.wav, the last of the two tracks.
        player.seekTo(1, 0)
        Screen.waitUntil { !player.playWhenReady && player.currentMediaItemIndex == 1 }
        // The repeat button's label names the current mode and cycles off, then one, then all.
        Screen.click("Repeat off")
        Screen.waitUntil { player.repeatMode == Player.REPEAT_MODE_ONE && Screen.has("Repeat one") }
        Screen.click("Repeat one")
        Screen.waitUntil { player.repeatMode == Player.REPEAT_MODE_ALL && Screen.has("Repeat all") }
        // Repeating the whole queue, "Next" on its last track goes round to the first.
        Screen.click("Next")
        Screen.waitUntil { player.currentMediaItemIndex == 0 }
        Screen.click("Next")
        Screen.waitUntil { player.currentMediaItemIndex == 1 }
        // Past a track's first seconds, "Previous" starts it over; pressed again, it goes back.
        player.seekTo(1, 60_000)
        Screen.waitUntil { !player.playWhenReady && player.currentPosition >= 60_000 }
        Screen.click("Previous")
        // At 60 seconds in, Previous restarts the same track, so the index stays 1 and the
        // position drops under 3 seconds.
        Screen.waitUntil { player.currentMediaItemIndex == 1 && player.currentPosition < 3_000 }
        // Now near the start of the track, Previous moves to index 0.
        Screen.click("Previous")
        Screen.waitUntil { player.currentMediaItemIndex == 0 }
    }

    @Test
    fun aFoldersTapOnTheAudiosTabPlaysTheFolderInALoop() {
        // Starts without tapping a track; the folder row's own tap queues both Rock tracks.
        val player = startOnAudios()
        // The host's audio track runs a playing track through at once, so the loop moves on quickly.
        val played = mutableListOf<String>()
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { played += mediaItem!!.mediaMetadata.title.toString() }
        })
        Screen.click("Rock")
        Screen.waitUntil { player.mediaItemCount == 2 && player.playWhenReady }
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // The loop starts on the folder's first track.
        assertEquals("anthem.wav", played.first())
        // The playing track's row shows it playing, and its button pauses it.
        Screen.waitUntil { Screen.has("Pause") }
        Screen.click("Pause")
        Screen.waitUntil { !player.playWhenReady && !Screen.has("Pause") }
        // "Now Playing" takes over the looping folder, where play and pause toggle.
        Screen.click(player.currentMediaItem!!.mediaMetadata.title.toString())
        Screen.click("Play")
        Screen.waitUntil { player.playWhenReady && Screen.has("Pause") }
        Screen.click("Pause")
        Screen.waitUntil { !player.playWhenReady && Screen.has("Play") }
        // Toggling play on Now Playing kept the folder's queue and its repeat-all mode.
        assertEquals(2, player.mediaItemCount)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
    }

    @Test
    fun sleepTimerStopsPlayback() {
        val player = playFromLibrary("song.wav")
        Screen.click("More")
        Screen.click("Sleep Timer")
        Screen.click("15 minutes")
        Screen.click("Set")
        Screen.click("Back")
        Screen.waitUntil { Screen.has("song.wav") && player.playWhenReady }
        // After 14 of the 15 minutes the timer has not fired, so playback goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        Screen.settle()
        assertTrue(player.playWhenReady)
        // The last minute reaches 15 minutes, and the timer pauses playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        Screen.waitUntil { !player.playWhenReady }
    }

    @Test
    fun addToANewPlaylistSpeedAndEqualizer() {
        val player = playFromLibrary("song.wav")
        Screen.click("More")
        Screen.click("Add to Playlist")
        Screen.click("Create New Playlist")
        Screen.type("Playlist Name", "Evening")
        Screen.click("Create")
        // The playlist is saved asynchronously, so this waits for it to appear in the flow.
        Screen.waitUntil { viewModel.playlists.value.any { it.name == "Evening" } }
        val playlist = viewModel.playlists.value.first { it.name == "Evening" }
        val items = runBlocking { viewModel.getPlaylistItems(playlist.id).first() }
        // The new playlist holds exactly one item: the uri of the track that is playing.
        assertEquals(listOf(player.currentMediaItem!!.mediaId), items.map { it.uri })

        Screen.click("More")
        // One press on the button labelled 1.0x steps the speed to 1.25.
        Screen.click("Speed 1.0x")
        Screen.waitUntil { player.playbackParameters.speed == 1.25f }
        Screen.click("Equalizer")
        // The equalizer lists its bands with labels ending in Hz.
        assertTrue(Screen.texts().any { it.endsWith(" Hz") })
        Screen.click("Close")
        assertFalse(Screen.has("Equalizer"))
    }
}
