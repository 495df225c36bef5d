/*
 * Drives the app's locker end to end under Robolectric. Each test starts MainActivity over its own
 * temporary media folder and sets up a PIN vault through the screen. It then moves videos or an
 * audio folder into the vault and restores, deletes or plays them, checking the screen texts, the
 * files on disk and the locker view model. Moved files land in a locker folder under the app's
 * filesDir, which lockedFile points at, and activity must be assigned by a start before locker or
 * lockedFile is read.
 */
package com.pelsavan.omegaplayer

import androidx.lifecycle.ViewModelProvider
import com.pelsavan.omegaplayer.stubs.Launcher
import com.pelsavan.omegaplayer.stubs.Screen
import com.pelsavan.omegaplayer.viewmodel.LockerViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LockerTest : AppTest() {
    /**
     * JUnit makes a new instance for each test method, so each test gets a fresh copy of the media
     * folder.
     */
    private val media = TestApp.mediaFolder()
    /**
     * Reading locker or lockedFile before a start has set this throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, so after restartOnLocker it reads the new activity's
     * view model, not the finished one's.
     */
    private val locker get() = ViewModelProvider(activity)[LockerViewModel::class.java]

    private fun startWithVault() {
        activity = TestApp.start(media)
        Screen.click("Locker")
        initializeVault("1234")
        Screen.waitUntil { Screen.has("The locker is empty") }
    }

    /**
     * Only fills in and submits the form; callers check the outcome, since a PIN such as "12a4"
     * leaves the form on screen.
     */
    private fun initializeVault(pin: String) {
        Screen.type("4-digit PIN", pin)
        Screen.type("Security Question", "First pet")
        Screen.type("Answer", "Rex")
        Screen.click("Initialize Vault")
    }

    /** Starts the app again, as the user would, on its Locker tab: the vault is locked. */
    private fun restartOnLocker() {
        Launcher.stopApp()
        // The same media folder is reused, so files moved in the earlier run stay where they were.
        activity = TestApp.start(media)
        Screen.click("Locker")
    }

    private fun lockedFile(name: String) = File(File(activity.filesDir, "locker"), name)

    /** Moves the Family folder (party.mp4) into a new vault and opens it on the Locker tab. */
    private fun lockFamilyAndOpenIt() {
        // With media management allowed, the move needs no consent step; the audio test turns it
        // off and must approve a delete request instead.
        Launcher.setMediaManagement(true)
        startWithVault()
        Screen.click("Videos")
        Screen.click("Family")
        Screen.click("Move to Locker")
        Screen.click("Move")
        // The move finishes after the click returns, so the helper waits for the locked copy on
        // disk before opening the locker.
        Screen.waitUntil { lockedFile("party.mp4").exists() }
        Screen.click("Locker")
        Screen.click("Family")
    }

    @Test
    fun vaultTakesAFourDigitPinThenRefusesAWrongOneAndOpensOnTheRightOneOrAFingerprint() {
        activity = TestApp.start(media)
        Screen.click("Locker")
        initializeVault("12a4")
        // A letter in the PIN gets it refused with this toast, and the setup form stays.
        assertEquals("Enter a 4-digit PIN, a question and its answer", ShadowToast.getTextOfLatestToast())
        assertTrue(Screen.has("Initialize Vault"))
        initializeVault("1234")
        Screen.waitUntil { Screen.has("The locker is empty") }
        // The settings keep a 64-character hash rather than the four-digit PIN itself.
        assertEquals(64, locker.lockerSettings.value!!.pinHash.length)

        // After a restart the vault asks again: 9999 is refused and the PIN set above opens it.
        restartOnLocker()
        Screen.type("4-digit PIN", "9999")
        Screen.click("Unlock")
        assertTrue(Screen.has("Wrong PIN"))
        Screen.type("4-digit PIN", "1234")
        Screen.click("Unlock")
        Screen.waitUntil { Screen.has("The locker is empty") }

        restartOnLocker()
        Screen.click("Fingerprint Unlock")
        // Robolectric's biometric shadow reports a successful scan, which opens the vault without
        // the PIN.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screen.waitUntil { Screen.has("The locker is empty") }
    }

    @Test
    fun movingWithoutAPinAsksForOneFirst() {
        activity = TestApp.start(media)
        Screen.click("Trips")
        Screen.click("Move to Locker")
        // With no vault yet, the move is held behind a prompt to set a PIN; accepting leads to the
        // setup form, and the video stays in the gallery.
        assertTrue(Screen.has("PIN Required"))
        Screen.click("Set PIN Now")
        Screen.waitUntil { Screen.has("Initialize Vault") }
        assertTrue(File(media, "Movies/Trips/mountain.mp4").exists())
    }

    @Test
    fun aVideoMovesToTheLockerAndIsRestored() {
        Launcher.setMediaManagement(true)
        startWithVault()
        Screen.click("Videos")
        Screen.click("Trips")
        Screen.click("Move to Locker")
        assertTrue(Screen.has("Move to Locker?"))
        Screen.click("Move")
        Screen.waitUntil { !Screen.has("mountain.mp4") }
        assertFalse(File(media, "Movies/Trips/mountain.mp4").exists())
        assertTrue(lockedFile("mountain.mp4").exists())

        Screen.click("Locker")
        Screen.click("Trips")
        Screen.click("mountain.mp4")
        // Unlocking a single file puts it back at its original path and removes the locked copy.
        Screen.click("Unlock")
        Screen.waitUntil { ShadowToast.getTextOfLatestToast() == "Restored to Gallery" }
        assertTrue(File(media, "Movies/Trips/mountain.mp4").exists())
        assertFalse(lockedFile("mountain.mp4").exists())
        // Back on the Videos tab, the open folder lists the restored video again.
        Screen.click("Videos")
        Screen.waitUntil { Screen.has("mountain.mp4") }
    }

    @Test
    fun anAudioFolderMovesWithConsentAndAFailedRestoreIsLeftOut() {
        Launcher.setMediaManagement(false)
        startWithVault()
        Screen.click("Audios")
        Screen.click("Folder options")
        Screen.click("Move to Locker")
        Screen.click("Move")
        Screen.waitUntil { com.pelsavan.omegaplayer.stubs.MediaStoreStandIn.pendingDelete.isNotEmpty() }
        Launcher.allowMediaRequest(activity)
        // The last folder's options: Rock, with its two tracks, written one row at a time.
        Screen.waitUntil { locker.groupedVideos.value["Rock"]?.map { it.name } == listOf("anthem.wav", "song.wav") }
        val moved = locker.groupedVideos.value.getValue("Rock")
        assertTrue(moved.all { it.isAudio && !File(it.originalPath).exists() })

        Screen.click("Locker")
        Screen.click("Rock")
        // Removing one locked copy before unlocking the folder makes its restore fail: only
        // song.wav comes back, the toast counts one, and anthem.wav stays in the locker.
        lockedFile("anthem.wav").delete()
        Screen.click("Unlock Folder")
        Screen.waitUntil { ShadowToast.getTextOfLatestToast() == "Restored 1 videos to Gallery" }
        assertTrue(File(media, "Music/Rock/song.wav").exists())
        Screen.waitUntil { locker.groupedVideos.value.values.flatten().map { it.name } == listOf("anthem.wav") }
    }

    @Test
    fun aLockedFileIsDeletedForGood() {
        lockFamilyAndOpenIt()
        // Deleting removes the file for good: neither the locked copy nor the original remains.
        Screen.click("Delete")
        Screen.waitUntil { Screen.has("The locker is empty") }
        // The emptied folder's header gives way to the locker's own.
        assertFalse(Screen.has("Family") || Screen.has("Unlock Folder"))
        assertFalse(lockedFile("party.mp4").exists())
        assertFalse(File(media, "Movies/Family/party.mp4").exists())
    }

    @Test
    fun aLockedVideoPlaysInThePlayer() {
        lockFamilyAndOpenIt()
        Screen.click("party.mp4")
        Screen.click("Play")
        val videos = ViewModelProvider(activity)[VideoViewModel::class.java]
        // A locked video plays from its file, so the media id is the locked file's absolute path
        // rather than a content uri.
        Screen.waitUntil { Screen.has("More") && videos.player.currentMediaItem?.mediaId == lockedFile("party.mp4").absolutePath }
        // A locked file stays out of the recent plays.
        assertTrue(videos.recentPlayback.value.isEmpty())
    }
}
