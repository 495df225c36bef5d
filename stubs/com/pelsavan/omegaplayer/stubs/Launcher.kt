// The host's part of starting the app, with Robolectric as the phone: it points the media store
// stand-in at the folder given as -Domegaplayer.media=<folder>, grants the media permissions,
// binds the playback service, starts MainActivity from the launcher intent, prints the text on
// screen and saves a screenshot to -Domegaplayer.screenshot (default target/screenshot.png).
// It also answers the system's media dialogs and settings for the tests. Run: see README.md.
package com.pelsavan.omegaplayer.stubs

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.media3.session.MediaSessionService
import com.pelsavan.omegaplayer.MainActivity
import com.pelsavan.omegaplayer.service.PlaybackService
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {
    @Test
    fun start() {
        val folder = File(System.getProperty("omegaplayer.media") ?: error("Give the media folder: -Domegaplayer.media=<folder>"))
        val activity = startApp(folder)
        Screen.waitUntilStable()
        println("---- screen ----")
        Screen.texts().forEach(::println)
        println("----------------")
        val shot = File(System.getProperty("omegaplayer.screenshot") ?: "target/screenshot.png").absoluteFile
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        shot.parentFile?.mkdirs()
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $shot")
    }

    companion object {
        /** Sets the phone up on [folder] and starts the app the way its launcher icon does. */
        fun startApp(folder: File, grantMedia: Boolean = true): MainActivity {
            MediaStoreStandIn.root = folder
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
            val app: Application = RuntimeEnvironment.getApplication()
            if (grantMedia) {
                shadowOf(app).grantPermissions(
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            // The system binds the app's controller to its playback service.
            val serviceIntent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
            val service = Robolectric.buildService(PlaybackService::class.java, serviceIntent).create()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlaybackService::class.java), service.get().onBind(serviceIntent))
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: Intent(Intent.ACTION_MAIN).setClassName(app, MainActivity::class.java.name)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            shadowOf(Looper.getMainLooper()).idle()
            running = activity to service
            return activity.get()
        }

        private var running: Pair<ActivityController<MainActivity>, ServiceController<PlaybackService>>? = null

        /** Shuts the started app down as the system does: the activity is finished, then the service stops. */
        fun stopApp() {
            val (activity, service) = running ?: return
            running = null
            activity.get().finish()
            activity.pause().stop().destroy()
            service.destroy()
        }

        /** The user taps "Allow" on the system's dialog for the app's last media store request. */
        fun allowMediaRequest(activity: MainActivity) {
            MediaStoreStandIn.approvePendingDelete()
            shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        }

        /** Whether the user has allowed the app to manage media ("MEDIA MANAGEMENT" in its settings). */
        fun setMediaManagement(allowed: Boolean) {
            val app: Application = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
                AppOpsManager.OPSTR_MANAGE_MEDIA, app.applicationInfo.uid, app.packageName,
                if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
            )
        }
    }
}
