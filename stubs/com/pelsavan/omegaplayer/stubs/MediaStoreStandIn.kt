// Stand-in for the device's media store (authority "media"), which the host lacks: it serves the
// media files under one folder as MediaStore video and audio rows, and deletes and inserts files
// there for real. Its consent requests wait for the host to approve them.
package com.pelsavan.omegaplayer.stubs

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.RandomAccessFile

class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true

    /**
     * The selection, its arguments and sortOrder are ignored here: every matching file comes back
     * in path order, whereas the platform's MediaStore filters rows by the selection and sorts
     * them by the given order.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: COLUMNS
        val cursor = MatrixCursor(columns)
        rows(uri).forEach { (id, file) -> cursor.addRow(columns.map { column(it, id, file) }) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
        val file = values.getAsString(MediaStore.MediaColumns.DATA)?.let(::File)
            ?: File(File(root, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).orEmpty()), name)
        file.parentFile?.mkdirs()
        if (!file.exists() && !file.createNewFile()) return null
        return ContentUris.withAppendedId(collectionOf(uri), idOf(file))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        rows(uri).count { (_, file) -> file.delete() }

    /**
     * Returns 0 and changes nothing, unlike the platform's MediaStore, which writes the given
     * values to the matching rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = rows(uri).singleOrNull()?.second?.let(::mimeOf)

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val file = rows(uri).singleOrNull()?.second ?: return null
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    /** MediaStore.createDeleteRequest: remembers the uris and hands back the request to show the user. */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != CREATE_DELETE_REQUEST) return null
        @Suppress("DEPRECATION")
        val clip = extras?.getParcelable<ClipData>(EXTRA_CLIP_DATA) ?: return null
        pendingDelete = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        val intent = Intent(ACTION_CONFIRM_DELETE).setPackage(context!!.packageName)
        return Bundle().apply {
            putParcelable(EXTRA_RESULT, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
        }
    }

    private fun rows(uri: Uri): List<Pair<Long, File>> {
        val id = uri.lastPathSegment?.toLongOrNull()
        val audio = uri.pathSegments.contains("audio")
        return scan().filter { (rowId, file) ->
            (id == null || id == rowId) && (mimeOf(file)?.startsWith(if (audio) "audio/" else "video/") == true)
        }
    }

    private fun scan(): List<Pair<Long, File>> =
        root?.walkTopDown()?.filter { it.isFile && mimeOf(it) != null }?.sortedBy { it.path }?.map { idOf(it) to it }?.toList()
            ?: emptyList()

    private fun column(name: String, id: Long, file: File): Any? = when (name) {
        MediaStore.MediaColumns._ID -> id
        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
        MediaStore.MediaColumns.DATA -> file.absolutePath
        MediaStore.MediaColumns.SIZE -> file.length()
        MediaStore.MediaColumns.DURATION -> durationOf(file)
        else -> null
    }

    companion object {
        const val ACTION_CONFIRM_DELETE = "omegaplayer.stubs.CONFIRM_DELETE"
        private const val CREATE_DELETE_REQUEST = "create_delete_request"
        private const val EXTRA_CLIP_DATA = "clip_data"
        private const val EXTRA_RESULT = "result"
        private val COLUMNS = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION
        )
        private val MIME_TYPES = mapOf(
            "mp4" to "video/mp4", "m4v" to "video/mp4", "mkv" to "video/x-matroska", "webm" to "video/webm",
            "3gp" to "video/3gpp", "mov" to "video/quicktime", "mp3" to "audio/mpeg", "m4a" to "audio/mp4",
            "wav" to "audio/x-wav", "ogg" to "audio/ogg", "flac" to "audio/flac", "aac" to "audio/aac"
        )

        /** The folder whose files are the device's media. */
        @Volatile
        var root: File? = null

        /** The uris of the last delete request, until the host approves it. */
        @Volatile
        var pendingDelete: List<Uri> = emptyList()

        private val ids = LinkedHashMap<String, Long>()

        @Synchronized
        private fun idOf(file: File): Long = ids.getOrPut(file.absolutePath) { ids.size + 1L }

        /** The user's "Allow" on the pending delete request: the files are deleted. */
        fun approvePendingDelete() {
            pendingDelete.forEach { uri -> ids.entries.find { it.value == ContentUris.parseId(uri) }?.let { File(it.key).delete() } }
            pendingDelete = emptyList()
        }

        private fun collectionOf(uri: Uri): Uri =
            if (uri.pathSegments.contains("audio")) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        private fun mimeOf(file: File): String? = MIME_TYPES[file.extension.lowercase()]

        /** Milliseconds read from a WAV header or an MP4 movie header; 0 for other files. */
        fun durationOf(file: File): Long = runCatching {
            RandomAccessFile(file, "r").use { data ->
                when (file.extension.lowercase()) {
                    "wav" -> wavDuration(data)
                    "mp4", "m4v", "m4a", "mov", "3gp" -> mp4Duration(data, 0, data.length())
                    else -> 0L
                }
            }
        }.getOrDefault(0L)

        private fun wavDuration(data: RandomAccessFile): Long {
            var byteRate = 0L
            var offset = 12L
            while (offset + 8 <= data.length()) {
                data.seek(offset)
                val id = ByteArray(4).also(data::readFully).decodeToString()
                val size = Integer.reverseBytes(data.readInt()).toLong() and 0xffffffffL
                if (id == "fmt ") {
                    data.skipBytes(4 + 4)
                    byteRate = Integer.reverseBytes(data.readInt()).toLong()
                }
                if (id == "data" && byteRate > 0) return size * 1000 / byteRate
                offset += 8 + size + (size and 1)
            }
            return 0L
        }

        private fun mp4Duration(data: RandomAccessFile, start: Long, end: Long): Long {
            var offset = start
            while (offset + 8 <= end) {
                data.seek(offset)
                val size = data.readInt().toLong() and 0xffffffffL
                val type = ByteArray(4).also(data::readFully).decodeToString()
                if (size < 8) return 0L
                when (type) {
                    "moov" -> return mp4Duration(data, offset + 8, offset + size)
                    "mvhd" -> {
                        val version = data.readUnsignedByte()
                        data.skipBytes(3 + if (version == 1) 16 else 8)
                        val timescale = data.readInt().toLong()
                        val duration = if (version == 1) data.readLong() else data.readInt().toLong() and 0xffffffffL
                        return if (timescale > 0) duration * 1000 / timescale else 0L
                    }
                }
                offset += size
            }
            return 0L
        }
    }
}
