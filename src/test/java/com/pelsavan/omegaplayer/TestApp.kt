package com.pelsavan.omegaplayer

import com.pelsavan.omegaplayer.stubs.Launcher
import com.pelsavan.omegaplayer.stubs.Screen
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.nio.file.Files
import org.junit.After

/** Base of the tests that start the app: the app is shut down after each test, as the phone would. */
abstract class AppTest {
    @After
    fun stopApp() = Launcher.stopApp()
}

/** A phone's media folder for the tests: videos in two folders, WAV audio in two folders. */
object TestApp {
    fun mediaFolder(): File {
        val root = Files.createTempDirectory("media").toFile()
        val clip = TestApp::class.java.getResourceAsStream("/media/clip.mp4")!!.readBytes()
        listOf("Movies/Trips/beach.mp4", "Movies/Trips/mountain.mp4", "Movies/Family/party.mp4").forEach {
            File(root, it).apply { parentFile.mkdirs() }.writeBytes(clip)
        }
        listOf("Music/Rock/anthem.wav" to 120, "Music/Rock/song.wav" to 180, "Music/Pop/hit.wav" to 60).forEach { (path, seconds) ->
            File(root, path).apply { parentFile.mkdirs() }.writeBytes(wav(seconds))
        }
        return root
    }

    /** Starts the app on [folder] as the launcher does and waits for its first screen. */
    fun start(folder: File = mediaFolder(), grantMedia: Boolean = true): MainActivity =
        Launcher.startApp(folder, grantMedia).also { Screen.waitUntilStable() }

    /** Silent 8 kHz mono 16-bit PCM. */
    fun wav(seconds: Int): ByteArray {
        val data = 8000 * 2 * seconds
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            writeBytes("RIFF"); writeInt(Integer.reverseBytes(36 + data)); writeBytes("WAVEfmt ")
            writeInt(Integer.reverseBytes(16)); writeShort(java.lang.Short.reverseBytes(1).toInt())
            writeShort(java.lang.Short.reverseBytes(1).toInt()); writeInt(Integer.reverseBytes(8000))
            writeInt(Integer.reverseBytes(16000)); writeShort(java.lang.Short.reverseBytes(2).toInt())
            writeShort(java.lang.Short.reverseBytes(16).toInt()); writeBytes("data"); writeInt(Integer.reverseBytes(data))
            write(ByteArray(data))
        }
        return bytes.toByteArray()
    }
}
