/*
 * Plays the bundled clip in the app's real player under Robolectric. A before-hook registers a
 * fake H.264 decoder so the player finds one, and each test opens a video through the screen, then
 * checks the VideoViewModel player's queue, the error and retry path, touch gestures, the More
 * menu and what leaving the player does. Touches go through dispatch, which builds a MotionEvent,
 * sends it to the window's decor view and settles the main looper before the next event.
 */
package com.pelsavan.omegaplayer

import android.content.pm.ActivityInfo
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.pelsavan.omegaplayer.data.ThemePreferences
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest : AppTest() {
    private lateinit var activity: MainActivity
    private lateinit var viewModel: VideoViewModel
    private val media = TestApp.mediaFolder()

    /** The host's H.264 decoder: Robolectric's codec stand-in. */
    @Before
    fun registerDecoder() {
        // The decoder advertises 32x32 AVC frames.
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 32, 32)
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(format)
            .setIsEncoder(false)
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                // A single profile and level pair is advertised for the decoder.
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel31
            }))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(capabilities).build())
        // The output buffer holds one 32x32 YUV 4:2:0 frame: 32 * 32 * 3 / 2 = 1536 bytes at 1.5
        // bytes per pixel; the no-op codec callback leaves the frames without decoded content.
        ShadowMediaCodec.addDecoder("host.avc.decoder", ShadowMediaCodec.CodecConfig(4096, 32 * 32 * 3 / 2) { _, _ -> })
    }

    /**
     * Also sets activity and viewModel for the test; "More" on screen marks that the player's
     * controls are up.
     */
    private fun openVideo(folder: String, name: String) {
        activity = TestApp.start(media)
        viewModel = ViewModelProvider(activity)[VideoViewModel::class.java]
        Screen.click(folder)
        Screen.waitUntil { Screen.has(name) }
        Screen.click(name)
        Screen.waitUntil { Screen.has("More") }
    }

    @Test
    fun tappingAVideoOpensThePlayerOnItAndPlays() {
        openVideo("Trips", "beach.mp4")
        val beach = viewModel.videos.value.first { it.name == "beach.mp4" }
        // The queued item's media id is the video's content uri as a string.
        assertEquals(beach.uri.toString(), viewModel.player.currentMediaItem!!.mediaId)
        Screen.waitUntil { viewModel.player.playbackState == Player.STATE_READY && viewModel.player.playWhenReady }
        assertEquals(beach.uri.toString(), viewModel.activeVideoUri.value)
        Screen.waitUntil { viewModel.recentPlayback.value.any { it.uri == beach.uri.toString() && it.mediaType == "video" } }
    }

    @Test
    fun nextAndPreviousStayInTheFolder() {
        openVideo("Trips", "beach.mp4")
        // The queue holds only the Trips folder's two videos, not Family's.
        assertEquals(2, viewModel.player.mediaItemCount)
        Screen.click("Next")
        Screen.waitUntil { viewModel.player.currentMediaItemIndex == 1 }
        assertTrue(Screen.has("mountain.mp4"))
        Screen.click("Next")
        // Next on the last item stays at index 1 rather than wrapping to the first.
        assertEquals(1, viewModel.player.currentMediaItemIndex)
        Screen.click("Prev")
        Screen.waitUntil { Screen.has("beach.mp4") && viewModel.player.currentMediaItemIndex == 0 }
    }

    @Test
    fun aFileNoDecoderTakesShowsTheErrorAndRetryPreparesAgain() {
        File(media, "Movies/Broken/broken.mp4").apply { parentFile.mkdirs() }.writeText("not a video")
        openVideo("Broken", "broken.mp4")
        Screen.waitUntil { Screen.has("Retry Playback") }
        assertTrue(Screen.texts().any { it.startsWith("Unexpected error: ") })
        // The listener is added after the first failure, so it counts only the error that follows
        // Retry.
        var errors = 0
        viewModel.player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) { errors++ }
        })
        Screen.click("Retry Playback")
        // One more error with the retry button back shows that Retry prepared the file again and
        // failed again.
        Screen.waitUntil { errors == 1 && Screen.has("Retry Playback") }
    }

    @Test
    fun gesturesSeekAndSetBrightnessAndVolume() {
        openVideo("Trips", "beach.mp4")
        Screen.waitUntil { viewModel.player.playbackState == Player.STATE_READY }
        val view = activity.window.decorView
        val (width, height) = view.width.toFloat() to view.height.toFloat()
        // A single tap hides the controls; another shows them.
        tap(width / 2, height * 0.65f)
        Screen.waitUntil { !Screen.has("More") }
        viewModel.player.seekTo(10_000)
        Screen.settle()
        // 50 px to the right asks for 100 ms a pixel: 5 s further on.
        drag(width / 2, height * 0.65f, dx = 50f, dy = 0f)
        // From 10,000 ms the drag aims at 15,000 ms; the range allows for time played while the
        // events are handled.
        Screen.waitUntil { viewModel.player.currentPosition in 14_500L..16_000L }
        // Up the left half raises the brightness by the share of the screen height dragged.
        val before = activity.window.attributes.screenBrightness.takeIf { it >= 0 } ?: 0.5f
        drag(width / 4, height * 0.8f, dx = 0f, dy = -height / 4)
        // A quarter of the height dragged up adds 0.25, capped at 1.
        assertEquals((before + 0.25f).coerceAtMost(1f), activity.window.attributes.screenBrightness, 0.05f)
        // Down the right half lowers the player's own volume.
        drag(width * 0.75f, height * 0.3f, dx = 0f, dy = height / 2)
        // From the player's default volume of 1, half the height dragged down gives 0.5.
        assertEquals(0.5f, viewModel.player.volume, 0.05f)
        // A double tap on the right half seeks 10 s forward and flashes "+10s" for a moment; paused,
        // so that the position moves only by the seek.
        viewModel.player.pause()
        Screen.settle()
        val position = viewModel.player.currentPosition
        val time = SystemClock.uptimeMillis()
        // Two 30 ms taps 100 ms apart at the same point fall within the double-tap timeout.
        dispatch(MotionEvent.ACTION_DOWN, time, time, width * 0.75f, height * 0.65f)
        dispatch(MotionEvent.ACTION_UP, time, time + 30, width * 0.75f, height * 0.65f)
        dispatch(MotionEvent.ACTION_DOWN, time + 100, time + 100, width * 0.75f, height * 0.65f)
        dispatch(MotionEvent.ACTION_UP, time + 100, time + 130, width * 0.75f, height * 0.65f)
        assertTrue(Screen.has("+10s"))
        // Paused, the position should move by the 10 s seek alone, within 600 ms.
        assertEquals((position + 10_000).toDouble(), viewModel.player.currentPosition.toDouble(), 600.0)
        Screen.waitUntil { !Screen.has("+10s") }
    }

    @Test
    fun lockInformationAndSleepTimer() {
        openVideo("Trips", "beach.mp4")
        Screen.click("More")
        Screen.click("Information")
        assertTrue(Screen.has("Video Information"))
        // The information dialog shows the clip's length and its file path.
        assertTrue(Screen.has("Duration: 0:30"))
        assertTrue(Screen.texts().any { it == "Path: " + File(media, "Movies/Trips/beach.mp4").absolutePath })
        Screen.click("Close")

        Screen.click("Lock")
        // While the player is locked its controls are hidden until "Unlock Player" is tapped.
        assertFalse(Screen.has("More"))
        Screen.click("Unlock Player")
        assertTrue(Screen.has("More"))

        Screen.click("More")
        Screen.click("Sleep Timer")
        Screen.click("15 minutes")
        Screen.click("Set")
        assertEquals(15, viewModel.sleepTimerMinutes.value)
        Screen.click("More")
        Screen.click("Sleep Timer")
        assertTrue(Screen.has("Stops after 15 minutes"))
        Screen.click("Turn Off")
        // Turning the timer off clears it to null.
        assertNull(viewModel.sleepTimerMinutes.value)
    }

    @Test
    fun leavingPausesAndRestoresTheWindowUnlessBackgroundPlayIsOn() {
        openVideo("Trips", "beach.mp4")
        Screen.click("Back")
        Screen.waitUntil { Screen.has("Trips") || Screen.has("beach.mp4") }
        // Leaving the player pauses it, clears the active video and hands the orientation back to
        // the system.
        assertFalse(viewModel.player.playWhenReady)
        assertNull(viewModel.activeVideoUri.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        // commit writes the preference synchronously, before the video is opened again.
        RuntimeEnvironment.getApplication().getSharedPreferences(ThemePreferences.PREFS_NAME, 0).edit()
            .putBoolean(ThemePreferences.KEY_BACKGROUND_PLAY, true).commit()
        Screen.click("beach.mp4")
        Screen.waitUntil { Screen.has("More") && viewModel.player.playWhenReady }
        Screen.click("Back")
        Screen.waitUntil { Screen.has("beach.mp4") }
        // With background play on, leaving keeps the video playing and active.
        assertTrue(viewModel.player.playWhenReady)
        assertEquals(viewModel.videos.value.first { it.name == "beach.mp4" }.uri.toString(), viewModel.activeVideoUri.value)
    }

    /**
     * A 50 ms press at one point.
     */
    private fun tap(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        dispatch(MotionEvent.ACTION_DOWN, time, time, x, y)
        dispatch(MotionEvent.ACTION_UP, time, time + 50, x, y)
        // Past the double-tap timeout, so the tap counts as a single one.
        repeat(20) { Screen.settle() }
    }

    /**
     * Ten moves 16 ms apart, each a tenth of the way, then the release at 200 ms on the end point;
     * for dx = 50 the moves fall at x + 5, x + 10 … x + 50.
     */
    private fun drag(x: Float, y: Float, dx: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        dispatch(MotionEvent.ACTION_DOWN, down, down, x, y)
        (1..10).forEach { step -> dispatch(MotionEvent.ACTION_MOVE, down, down + step * 16L, x + dx * step / 10, y + dy * step / 10) }
        dispatch(MotionEvent.ACTION_UP, down, down + 200, x + dx, y + dy)
        Screen.settle()
    }

    private fun dispatch(action: Int, downTime: Long, time: Long, x: Float, y: Float) {
        // Zero meta state; recycling hands the event back to MotionEvent's pool after the view has
        // handled it.
        val event = MotionEvent.obtain(downTime, time, action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
        Screen.settle()
    }
}
