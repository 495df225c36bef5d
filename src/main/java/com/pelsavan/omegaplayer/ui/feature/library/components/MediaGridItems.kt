package com.pelsavan.omegaplayer.ui.feature.library.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.data.PlaylistItem
import com.pelsavan.omegaplayer.data.VideoModel
import com.pelsavan.omegaplayer.ui.home.HomeScreenSingletons
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun VideoGridItem(
    video: VideoModel,
    viewModel: VideoViewModel,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onVideoClick: (VideoModel) -> Unit,
    onLocker: () -> Unit,
    onDelete: () -> Unit,
    onAddToPlaylist: () -> Unit
) {
    val isActive = viewModel.activeVideoUri.collectAsState().value == video.uri.toString()
    GridCard(onClick = { onVideoClick(video) }) {
        SharedVideoThumbnail(video, video.uri.toString(), sharedTransitionScope, animatedVisibilityScope)
        MediaTitle(video.name, isActive)
        Text(formatDuration(video.duration))
        Row {
            AddToPlaylistButton(onAddToPlaylist)
            IconButton(onClick = onLocker, content = HomeScreenSingletons.moveToLockerIcon)
            IconButton(onClick = onDelete, content = HomeScreenSingletons.deleteIconSmall)
        }
    }
}

@Composable
fun AudioGridItem(
    audio: AudioModel,
    viewModel: AudioViewModel,
    onClick: (AudioModel) -> Unit,
    onAddToLocker: () -> Unit,
    onDelete: () -> Unit,
    onAddToPlaylist: () -> Unit
) {
    val isActive = viewModel.activeAudioUri.collectAsState().value == audio.uri.toString()
    GridCard(onClick = { onClick(audio) }) {
        MediaIcon(if (isActive) Icons.Default.GraphicEq else Icons.Default.Audiotrack)
        MediaTitle(audio.name, isActive)
        Text(formatDuration(audio.duration))
        Row {
            AddToPlaylistButton(onAddToPlaylist)
            IconButton(onClick = onAddToLocker, content = HomeScreenSingletons.lockIconSmall)
            IconButton(onClick = onDelete, content = HomeScreenSingletons.deleteIconSmall2)
        }
    }
}

@Composable
fun FolderGridItem(folderPath: String, itemCount: Int, onClick: () -> Unit) {
    GridCard(onClick = onClick) {
        HomeScreenSingletons.folderBox()
        Text(folderPath, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(itemCount(itemCount))
    }
}

/** An open playlist's entry as a grid card; an audio entry is handed to [onAudioClick]. */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun PlaylistGridItem(
    item: PlaylistItem,
    videos: List<VideoModel>,
    audios: List<AudioModel>,
    viewModel: VideoViewModel,
    audioViewModel: AudioViewModel,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onVideoClick: (VideoModel) -> Unit,
    onAudioClick: (Any?) -> Unit,
    playlist: Playlist
) {
    val video = videos.find { it.uri.toString() == item.uri }
    val audio = audios.find { it.uri.toString() == item.uri }
    val activeUri = if (video != null) viewModel.activeVideoUri.collectAsState().value else audioViewModel.activeAudioUri.collectAsState().value
    GridCard(onClick = { if (video != null) onVideoClick(video) else if (audio != null) onAudioClick(audio) }) {
        if (video != null) {
            SharedVideoThumbnail(video, item.uri, sharedTransitionScope, animatedVisibilityScope)
        } else {
            MediaIcon(Icons.Default.Audiotrack)
        }
        MediaTitle(video?.name ?: audio?.name ?: "Unavailable", activeUri == item.uri)
        Text(playlist.name)
    }
}

@Composable
private fun GridCard(onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = Modifier.padding(6.dp).fillMaxWidth().clickable(onClick = onClick)) {
        Column(modifier = Modifier.padding(10.dp), content = content)
    }
}
