/*
 * Builds the media library's list rows (video, audio, folder, playlist, playlist entry and recent
 * playback) and the small pieces they share. Each row is a ListItem whose taps and buttons only
 * call the handlers passed in, and no row holds state of its own except the folder row's open-menu
 * flag. Video rows draw their picture through SharedVideoThumbnail, which tags it with
 * videoTransitionKey so the shared transition can pair it with an element that uses the same key.
 * VideoThumbnail loads that picture off the main thread through loadVideoThumbnail. That function
 * reads a cached JPEG first; if there is none, it asks the platform for a thumbnail and writes it
 * to the cache file.
 */
package com.pelsavan.omegaplayer.ui.feature.library.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Size
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.RecentPlayback
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.home.HomeScreenSingletons
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A video row: a tap on the row calls onClick, the subtitle reads "duration · size", and the
 * thumbnail's transition key comes from video.uri.toString(), so the other side of the transition
 * must build its key from the same string.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun VideoListItem(
    video: VideoModel,
    isPlaying: Boolean,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onClick: () -> Unit,
    onLock: () -> Unit,
    onDelete: () -> Unit,
    onAddToPlaylist: () -> Unit
) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { MediaTitle(video.name, isPlaying) },
        supportingContent = { Text("${formatDuration(video.duration)} · ${formatSize(video.size)}") },
        leadingContent = {
            SharedVideoThumbnail(video, video.uri.toString(), sharedTransitionScope, animatedVisibilityScope)
        },
        trailingContent = {
            Row {
                // Three separate actions, in this order: add to playlist, move to locker, delete;
                // each only calls its handler.
                AddToPlaylistButton(onAddToPlaylist)
                IconButton(onClick = onLock, content = HomeScreenSingletons.moveToLockerIcon)
                IconButton(onClick = onDelete, content = HomeScreenSingletons.deleteIconSmall)
            }
        }
    )
}

/**
 * An audio row where isActive drives three things at once: the title colour, the leading icon and
 * the play/pause button.
 */
@Composable
fun AudioListItem(
    audio: AudioModel,
    isActive: Boolean,
    onClick: () -> Unit,
    onPlayPauseClick: () -> Unit,
    onLockerClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onAddToPlaylistClick: () -> Unit
) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { MediaTitle(audio.name, isActive) },
        supportingContent = { Text(formatDuration(audio.duration)) },
        leadingContent = { MediaIcon(if (isActive) Icons.Default.GraphicEq else Icons.Default.Audiotrack) },
        trailingContent = {
            Row {
                // This button calls onPlayPauseClick, not the row's onClick, so the two actions
                // can behave differently; its icon and its spoken label flip together with
                // isActive.
                IconButton(onClick = onPlayPauseClick) {
                    Icon(
                        if (isActive) Icons.Default.Pause else Icons.Default.PlayArrow,
                        contentDescription = if (isActive) "Pause" else "Play"
                    )
                }
                AddToPlaylistButton(onAddToPlaylistClick)
                IconButton(onClick = onLockerClick, content = HomeScreenSingletons.lockIconSmall)
                IconButton(onClick = onDeleteClick, content = HomeScreenSingletons.audioDeleteIconSmall)
            }
        }
    )
}

/** A folder row; a tap opens the folder, its options menu moves it to the locker or deletes it. */
@Composable
fun FolderListItem(
    folderName: String,
    mediaCount: Int,
    onPlayClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onLockerClick: () -> Unit
) {
    // Remembered per row, so the menu closes again whenever the row leaves composition, for
    // example when it scrolls out of a lazy list.
    var menuOpen by remember { mutableStateOf(false) }
    // End alignment puts the inline menu under the trailing button on the right edge.
    Column(horizontalAlignment = Alignment.End) {
        ListItem(
            modifier = Modifier.clickable(onClick = onPlayClick),
            headlineContent = { Text(folderName, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            supportingContent = { Text(itemCount(mediaCount)) },
            leadingContent = HomeScreenSingletons.folderBox,
            trailingContent = { IconButton(onClick = { menuOpen = !menuOpen }, content = HomeScreenSingletons.moreVertIcon) }
        )
        // Each menu item closes the menu before it calls its handler, so the menu is already shut
        // when the handler changes the screen.
        OptionsMenu(menuOpen) {
            DropdownMenuItem(
                text = HomeScreenSingletons.moveToLockerLabel,
                leadingIcon = HomeScreenSingletons.lockIcon,
                onClick = { menuOpen = false; onLockerClick() }
            )
            DropdownMenuItem(
                text = HomeScreenSingletons.deleteFolderLabel,
                leadingIcon = HomeScreenSingletons.deleteIconFolder,
                onClick = { menuOpen = false; onDeleteClick() }
            )
        }
    }
}

/** A menu drawn in the screen's own layout, below the button that opens it. */
@Composable
fun OptionsMenu(expanded: Boolean, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The menu is not a popup: when expanded it takes space in the layout and pushes the content
    // below it down; when collapsed nothing is drawn.
    if (expanded) {
        Card(modifier = modifier.padding(end = 8.dp), elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)) {
            // IntrinsicSize.Max sizes the column to its widest item, so all items share one width.
            Column(modifier = Modifier.width(IntrinsicSize.Max), content = content)
        }
    }
}

/**
 * A tap on the row opens the details, while the trailing button starts playback; the two are kept
 * apart.
 */
@Composable
fun PlaylistListItem(playlist: Playlist, onDetailsClick: () -> Unit, onPlayClick: () -> Unit) {
    ListItem(
        modifier = Modifier.clickable(onClick = onDetailsClick),
        headlineContent = { Text(playlist.name) },
        leadingContent = { MediaIcon(Icons.AutoMirrored.Filled.PlaylistPlay) },
        trailingContent = {
            IconButton(onClick = onPlayClick) { Icon(Icons.Default.PlayArrow, contentDescription = "Play ${playlist.name}") }
        }
    )
}

/**
 * One entry of an open playlist, drawn from the library's video or audio it names; an entry whose
 * file has left the library shows as unavailable.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun MediaListItemInPlaylist(
    item: PlaylistItem,
    videos: List<VideoModel>,
    audios: List<AudioModel>,
    viewModel: VideoViewModel,
    audioViewModel: AudioViewModel,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onVideoClick: (VideoModel) -> Unit,
    onAudioClick: (AudioModel) -> Unit,
    playlist: Playlist,
    onVideoLock: (VideoModel) -> Unit,
    onAudioLock: (AudioModel) -> Unit,
    onVideoDelete: (VideoModel) -> Unit,
    onAudioDelete: (AudioModel) -> Unit
) {
    // An entry is resolved by comparing the string form of each library URI with item.uri, using a
    // linear scan per entry. The mediaType must be exactly "video" or "audio"; any other value, or
    // a URI no longer in the library, leaves both lookups null.
    val video = if (item.mediaType == "video") videos.find { it.uri.toString() == item.uri } else null
    val audio = if (item.mediaType == "audio") audios.find { it.uri.toString() == item.uri } else null
    // The active URI is read from the video model only when a video was found, and from the audio
    // model otherwise; the unavailable row never uses it.
    val activeUri = if (video != null) viewModel.activeVideoUri.collectAsState().value else audioViewModel.activeAudioUri.collectAsState().value
    // Video is checked before audio, and the fallback row has no click handler and no actions.
    when {
        video != null -> ListItem(
            modifier = Modifier.clickable { onVideoClick(video) },
            headlineContent = { MediaTitle(video.name, activeUri == item.uri) },
            supportingContent = { Text("${playlist.name} · ${formatDuration(video.duration)}") },
            leadingContent = {
                SharedVideoThumbnail(video, item.uri, sharedTransitionScope, animatedVisibilityScope)
            },
            trailingContent = {
                Row {
                    IconButton(onClick = { onVideoLock(video) }, content = HomeScreenSingletons.moveToLockerIcon)
                    IconButton(onClick = { onVideoDelete(video) }, content = HomeScreenSingletons.deleteIconSmall)
                }
            }
        )
        audio != null -> ListItem(
            modifier = Modifier.clickable { onAudioClick(audio) },
            headlineContent = { MediaTitle(audio.name, activeUri == item.uri) },
            supportingContent = { Text("${playlist.name} · ${formatDuration(audio.duration)}") },
            leadingContent = { MediaIcon(Icons.Default.Audiotrack) },
            trailingContent = {
                Row {
                    IconButton(onClick = { onAudioLock(audio) }, content = HomeScreenSingletons.lockIconSmall)
                    IconButton(onClick = { onAudioDelete(audio) }, content = HomeScreenSingletons.audioDeleteIconSmall)
                }
            }
        )
        else -> ListItem(
            headlineContent = { Text("Unavailable", color = MaterialTheme.colorScheme.onSurfaceVariant) },
            supportingContent = { Text(item.uri, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        )
    }
}

/**
 * Any mediaType other than exactly "video" is labelled "Audio".
 */
@Composable
fun RecentPlaybackItem(item: RecentPlayback, onClick: () -> Unit) {
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = { Text(item.name, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        supportingContent = { Text(if (item.mediaType == "video") "Video" else "Audio") },
        leadingContent = { MediaIcon(Icons.Default.History) }
    )
}

/** The key that ties a video's thumbnail to its player during the screen transition. */
fun videoTransitionKey(uri: String) = "video-$uri"

/**
 * The title is cut at two lines and drawn in the primary colour while the media is the active one.
 */
@Composable
internal fun MediaTitle(name: String, isActive: Boolean) {
    Text(
        name,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        color = if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    )
}

/**
 * The icon is decorative, so it has no content description.
 */
@Composable
internal fun MediaIcon(icon: ImageVector) {
    Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
}

/**
 * Shared by the video and audio rows, so both carry the same icon and the same spoken label.
 */
@Composable
internal fun AddToPlaylistButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) { Icon(Icons.Default.PlaylistAdd, contentDescription = "Add to Playlist") }
}

/** The video's thumbnail, tied to its player by [uri] for the screen transition. */
@Composable
internal fun SharedVideoThumbnail(
    video: VideoModel,
    uri: String,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope
) = with(sharedTransitionScope) {
    // The key is videoTransitionKey(uri): for example, uri "x" gives "video-x". Both ends of the
    // transition must pass identical uri strings for the key to match.
    VideoThumbnail(video, Modifier.sharedElement(rememberSharedContentState(videoTransitionKey(uri)), animatedVisibilityScope))
}

/** The video's cached thumbnail, or a film icon where none can be made. */
@Composable
internal fun VideoThumbnail(video: VideoModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The value starts as null and the load restarts whenever video.id changes. A reused cell
    // therefore shows the film icon until the new video's thumbnail arrives, and the decode and
    // any file writing run on the IO dispatcher.
    val thumbnail by produceState<ImageBitmap?>(null, video.id) {
        value = withContext(Dispatchers.IO) { loadVideoThumbnail(context, video) }
    }
    // The box has a fixed size of 88 by 52 dp and rounded 8 dp corners, so the image is cropped to
    // fit rather than stretched.
    Box(
        modifier = modifier.size(width = 88.dp, height = 52.dp).clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        // While the thumbnail is null, because it is still loading or could not be made, the film
        // icon shows instead.
        thumbnail?.let { Image(it, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize()) }
            ?: Icon(Icons.Default.Movie, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The cache file for video.id is tried first. Without one, the platform thumbnail call is used
 * only on API 29 (Q) and above, and any exception there yields null.
 */
private fun loadVideoThumbnail(context: Context, video: VideoModel): ImageBitmap? {
    val file = VideoViewModel.videoThumbnailFile(context, video.id)
    // If the cache file exists but cannot be decoded, the result is null and no new thumbnail is
    // made.
    if (file.exists()) return BitmapFactory.decodeFile(file.path)?.asImageBitmap()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
    // A 320 by 180 size is requested; the platform may return a bitmap of another size with a
    // similar shape.
    val bitmap = runCatching { context.contentResolver.loadThumbnail(video.uri, Size(320, 180), null) }.getOrNull()
        ?: return null
    // The cache folder is created if needed, so the first write does not fail for a missing
    // directory.
    file.parentFile?.mkdirs()
    // The bitmap is saved as a JPEG at quality 85 so later calls can read it from the file. A
    // failed write is ignored and the bitmap is still returned.
    runCatching { file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) } }
    return bitmap.asImageBitmap()
}
