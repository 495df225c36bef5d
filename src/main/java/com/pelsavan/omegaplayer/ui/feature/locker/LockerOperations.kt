package com.pelsavan.omegaplayer.ui.feature.locker

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.VideoModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** How a move into the locker went: done, waiting for the user's consent to delete, or failed. */
sealed class MoveToLockerResult {
    data object Success : MoveToLockerResult()
    data class RequiresUserConsent(val intentSender: IntentSender) : MoveToLockerResult()
    data class Error(val cause: Throwable) : MoveToLockerResult()
}

suspend fun prepareMoveToLocker(context: Context, video: VideoModel): MoveToLockerResult =
    bulkPrepareMoveToLocker(context, listOf(video))

suspend fun prepareAudioMoveToLocker(context: Context, audio: AudioModel): MoveToLockerResult =
    bulkPrepareAudioMoveToLocker(context, listOf(audio))

suspend fun bulkPrepareMoveToLocker(context: Context, videos: List<VideoModel>): MoveToLockerResult =
    moveFilesToLocker(context, videos.map { it.uri to it.name })

suspend fun bulkPrepareAudioMoveToLocker(context: Context, audios: List<AudioModel>): MoveToLockerResult =
    moveFilesToLocker(context, audios.map { it.uri to it.name })

/**
 * Copies each file into the app's private locker folder, then removes it from the media store.
 * Where the system must ask the user before media is deleted, the copies stay and the consent
 * request is handed back.
 */
private suspend fun moveFilesToLocker(context: Context, files: List<Pair<Uri, String>>): MoveToLockerResult =
    withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val lockerDir = File(context.filesDir, "locker").apply { mkdirs() }
        val copies = mutableListOf<File>()
        try {
            files.forEach { (uri, name) ->
                val target = File(lockerDir, name)
                resolver.openInputStream(uri)?.use { input -> target.outputStream().use { input.copyTo(it) } }
                    ?: error("Cannot read $uri")
                copies += target
            }
            removeFromMediaStore(context, files.map { it.first })
                .also { if (it is MoveToLockerResult.Error) copies.forEach(File::delete) }
        } catch (e: Exception) {
            copies.forEach { it.delete() }
            MoveToLockerResult.Error(e)
        }
    }

/**
 * Deletes media store files. Where the system must ask the user first, nothing is deleted and the
 * consent request is handed back; the system deletes the files once the user allows it.
 */
suspend fun removeFromMediaStore(context: Context, uris: List<Uri>): MoveToLockerResult = withContext(Dispatchers.IO) {
    val resolver = context.contentResolver
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !canManageMedia(context)) {
            MoveToLockerResult.RequiresUserConsent(MediaStore.createDeleteRequest(resolver, uris).intentSender)
        } else {
            uris.forEach { resolver.delete(it, null, null) }
            MoveToLockerResult.Success
        }
    } catch (e: RecoverableSecurityException) {
        MoveToLockerResult.RequiresUserConsent(e.userAction.actionIntent.intentSender)
    } catch (e: Exception) {
        MoveToLockerResult.Error(e)
    }
}

private fun canManageMedia(context: Context) =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && MediaStore.canManageMedia(context)

/**
 * Puts a locked file back into the media store, in its original folder where that lies in shared
 * storage, and drops it from the locker. False when the file could not be restored.
 */
suspend fun unlockVideo(context: Context, video: LockedVideo, dao: LockerDao): Boolean = withContext(Dispatchers.IO) {
    val source = File(video.lockedPath)
    if (!source.exists()) return@withContext false
    val resolver = context.contentResolver
    val collection = if (video.isAudio) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, video.name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePathOf(video))
        } else {
            put(MediaStore.MediaColumns.DATA, video.originalPath)
        }
    }
    val uri = runCatching { resolver.insert(collection, values) }.getOrNull() ?: return@withContext false
    val written = runCatching {
        resolver.openOutputStream(uri)?.use { output -> source.inputStream().use { it.copyTo(output) } } != null
    }.getOrDefault(false)
    if (!written) {
        runCatching { resolver.delete(uri, null, null) }
        return@withContext false
    }
    source.delete()
    dao.deleteLockedVideo(video)
    true
}

/** The original folder relative to shared storage, or a folder of the same name under Movies or Music. */
private fun relativePathOf(video: LockedVideo): String {
    val root = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/') + "/"
    val parent = File(video.originalPath).parent?.plus("/")
    if (parent != null && parent.startsWith(root) && parent.length > root.length) return parent.removePrefix(root)
    val base = if (video.isAudio) Environment.DIRECTORY_MUSIC else Environment.DIRECTORY_MOVIES
    return video.folderName?.let { "$base/$it/" } ?: "$base/"
}
