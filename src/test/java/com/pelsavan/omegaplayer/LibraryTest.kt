/*
 * Tests the library screens under Robolectric: the permission gate and how it recovers once access
 * is granted, and opening and leaving a video folder. It also covers search narrowing folders and
 * files, audio grouped by folder, and the stored theme setting the system bar icons. The last
 * checks are the repository's mapping of media store rows and grouping by parent directory name.
 */
package com.pelsavan.omegaplayer

import android.Manifest
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.pelsavan.omegaplayer.data.ThemePreferences
import com.pelsavan.omegaplayer.data.repository.MediaRepositoryImpl
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest : AppTest() {
    @Test
    fun withoutPermissionTheLibraryAsksForItAndLoadsOnceGranted() {
        // Without the grant, the library shows Grant Access in place of folders and asks for the
        // permission set.
        val activity = TestApp.start(grantMedia = false)
        assertTrue(Screen.has("Grant Access"))
        assertFalse(Screen.has("Trips"))
        val request = shadowOf(activity).lastRequestedPermission
        // READ_MEDIA_VIDEO is in the set only at SDK Tiramisu and above, as StorageViewModel picks
        // it.
        assertTrue(Manifest.permission.READ_MEDIA_VIDEO in request.requestedPermissions)

        // The grant is applied before the result is delivered, so a re-check in the result handler
        // sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        Screen.waitUntil { Screen.has("Trips") }
        assertFalse(Screen.has("Grant Access"))
    }

    @Test
    fun openingAFolderListsItsVideosAndBackReturns() {
        TestApp.start()
        Screen.click("Trips")
        Screen.waitUntil { Screen.has("beach.mp4") }
        assertTrue(Screen.has("mountain.mp4"))
        // party.mp4 lives in Family, so it is absent from Trips.
        assertFalse(Screen.has("party.mp4"))
        Screen.click("Back")
        Screen.waitUntil { Screen.has("Family") }
        assertFalse(Screen.has("beach.mp4"))
    }

    @Test
    fun searchNarrowsFoldersAndFilesAndClears() {
        TestApp.start()
        Screen.type("Search", "beach")
        Screen.waitUntil { !Screen.has("Family") }
        // Only beach.mp4 matches, so Trips shows a count of 1 and Family, with no match, drops
        // out.
        assertTrue(Screen.has("1 item"))
        Screen.click("Trips")
        Screen.waitUntil { Screen.has("beach.mp4") }
        assertFalse(Screen.has("mountain.mp4"))
        // Clearing the query brings back the files it had hidden.
        Screen.click("Clear search")
        Screen.waitUntil { Screen.has("mountain.mp4") }
    }

    @Test
    fun audiosTabGroupsAudioByFolder() {
        TestApp.start()
        Screen.click("Audios")
        Screen.waitUntil { Screen.has("Rock") }
        assertTrue(Screen.has("Pop"))
        // The count of 2 is Rock's anthem.wav and song.wav; Pop holds only hit.wav.
        assertTrue(Screen.has("2 items"))
        Screen.click("Rock")
        Screen.waitUntil { Screen.has("anthem.wav") }
        assertTrue(Screen.has("song.wav"))
        assertFalse(Screen.has("hit.wav"))
    }

    @Test
    fun storedThemeSetsColourSchemeAndBarIcons() {
        // The theme is committed before start, so the first theme read is already dark and the bar
        // icons are light-on-dark.
        RuntimeEnvironment.getApplication().getSharedPreferences(ThemePreferences.PREFS_NAME, 0).edit()
            .putString(ThemePreferences.KEY_THEME, ThemePreferences.THEME_DARK).commit()
        val activity = TestApp.start()
        val bars = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        assertFalse(bars.isAppearanceLightStatusBars)
        assertFalse(bars.isAppearanceLightNavigationBars)

        // Changed while the app runs; the test expects the bars to follow without a restart.
        RuntimeEnvironment.getApplication().getSharedPreferences(ThemePreferences.PREFS_NAME, 0).edit()
            .putString(ThemePreferences.KEY_THEME, ThemePreferences.THEME_LIGHT).commit()
        Screen.waitUntil { bars.isAppearanceLightStatusBars && bars.isAppearanceLightNavigationBars }
    }

    @Test
    fun repositoryMapsMediaStoreRowsToModels() {
        val folder = TestApp.mediaFolder()
        TestApp.start(folder)
        val repository = MediaRepositoryImpl(RuntimeEnvironment.getApplication())
        val audios = runBlocking { repository.getAudios() }
        // hit.wav from Pop sorts between the two Rock tracks.
        assertEquals(listOf("anthem.wav", "hit.wav", "song.wav"), audios.map { it.name })
        val song = audios.last()
        assertEquals(File(folder, "Music/Rock/song.wav").absolutePath, song.path)
        assertEquals("Rock", song.folderName)
        // The sample song lasts 180,000 ms, which is 3 minutes.
        assertEquals(180_000L, song.duration)
        // Dropping the last path segment, the row id, must leave the audio collection's content
        // uri.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.uri.buildUpon().path(song.uri.path!!.substringBeforeLast('/')).build())
        val video = runBlocking { repository.getVideos() }.first { it.name == "beach.mp4" }
        assertEquals(30_000L, video.duration)
        // The size is the file's length in bytes.
        assertEquals(File(folder, "Movies/Trips/beach.mp4").length(), video.size)
    }

    @Test
    fun foldersAreGroupedByParentDirectoryName() {
        val folder = TestApp.mediaFolder()
        // New videos copy beach.mp4's bytes so the media store reads them as valid clips.
        val clip = File(folder, "Movies/Trips/beach.mp4").readBytes()
        File(folder, "Movies/Trips/2024/lake.mp4").apply { parentFile.mkdirs() }.writeBytes(clip)
        File(folder, "Camera/2024/river.mp4").apply { parentFile.mkdirs() }.writeBytes(clip)
        val activity = TestApp.start(folder)
        val viewModel = ViewModelProvider(activity)[VideoViewModel::class.java]
        Screen.waitUntil { viewModel.filteredFolders.value.size == 3 }
        // Trips keeps beach and mountain, 2. The Trips subfolder and the Camera subfolder share
        // one name, so lake and river count together under it, 2. Family has party, 1.
        assertEquals(mapOf("2024" to 2, "Family" to 1, "Trips" to 2), viewModel.filteredFolders.value)
    }
}
