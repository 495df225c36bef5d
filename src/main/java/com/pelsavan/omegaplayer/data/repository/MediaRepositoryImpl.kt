/*
 * Lists the device's videos and audio files from MediaStore and turns each row into a model.
 * getVideos and getAudios both go through query. query reads each row's id, name and path on the
 * IO dispatcher and hands the open cursor to a mapper for the columns specific to each type. An
 * item's uri is the collection uri with its id appended. Its folder is the name of the path's
 * parent directory, or empty when the path has none.
 */
package com.pelsavan.omegaplayer.data.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.VideoModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the media store; each file's folder is the name of its parent directory. */
class MediaRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : MediaRepository {

    override suspend fun getVideos(): List<VideoModel> =
        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) { cursor, id, uri, name, path ->
            VideoModel(
                id = id,
                uri = uri,
                name = name,
                path = path,
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)),
                size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                folderName = File(path).parentFile?.name.orEmpty()
            )
        }

    override suspend fun getAudios(): List<AudioModel> =
        query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) { cursor, id, uri, name, path ->
            AudioModel(
                id = id,
                uri = uri,
                name = name,
                path = path,
                duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)),
                folderName = File(path).parentFile?.name.orEmpty()
            )
        }

    private suspend fun <T> query(
        collection: Uri,
        map: (cursor: Cursor, id: Long, uri: Uri, name: String, path: String) -> T
    ): List<T> = withContext(Dispatchers.IO) {
        // query never reads DURATION and SIZE itself, but they are projected because the mappers
        // read them from the same cursor row.
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.SIZE
        )
        val result = mutableListOf<Pair<String, T>>()
        // The resolver can return a null cursor, which yields an empty list; use closes the cursor
        // even when a mapper throws.
        context.contentResolver.query(collection, projection, null, null, null)?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Rows without a display name or a path are skipped, not mapped.
                val name = cursor.getString(nameColumn) ?: continue
                val path = cursor.getString(pathColumn) ?: continue
                result += name to map(cursor, id, ContentUris.withAppendedId(collection, id), name, path)
            }
        }
        // Sorts on the lowercased name kept beside each item, so "b.mp4" and "A.mp4" come out as
        // "A.mp4", "b.mp4". sortedBy is stable, so items with equal names keep cursor order.
        result.sortedBy { it.first.lowercase() }.map { it.second }
    }
}
