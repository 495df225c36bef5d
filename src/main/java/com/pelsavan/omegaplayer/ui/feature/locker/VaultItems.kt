/*
 * Draws locker entries as cards: a file card shows a media icon and its formatted duration, a
 * folder card a folder icon and its item count. Both hand their title, subtitle and callbacks to
 * one private card layout, so the two kinds look and behave alike.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.ui.feature.library.components.formatDuration
import com.pelsavan.omegaplayer.ui.feature.library.components.itemCount

/** A locked file's card: a tap opens it, the bin deletes it. */
@Composable
fun VaultItem(video: LockedVideo, onClick: () -> Unit, onDelete: () -> Unit) {
    // The icon follows isAudio, so audio and video files in the same folder look different.
    VaultCard(
        icon = if (video.isAudio) Icons.Default.Audiotrack else Icons.Default.Movie,
        title = video.name,
        subtitle = formatDuration(video.duration),
        onClick = onClick,
        onDelete = onDelete
    )
}

/** A locker folder's card with the number of files in it. */
@Composable
fun VaultFolderItem(folderName: String, itemCount: Int, onFolderClick: () -> Unit, onFolderDelete: () -> Unit) {
    VaultCard(
        icon = Icons.Default.Folder,
        title = folderName,
        subtitle = itemCount(itemCount),
        onClick = onFolderClick,
        onDelete = onFolderDelete
    )
}

/**
 * The whole card takes onClick while the bin button inside it takes onDelete, so a tap on the bin
 * deletes without opening the item.
 */
@Composable
private fun VaultCard(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    // Padding comes before clickable, so the 6 dp margin around the card does not respond to taps.
    Card(modifier = Modifier.padding(6.dp).fillMaxWidth().clickable(onClick = onClick)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title beside the icon carries the meaning, so the icon has no description.
            Icon(icon, contentDescription = null, modifier = Modifier.size(36.dp), tint = MaterialTheme.colorScheme.primary)
            // Weight 1 gives the text all the width the icon and bin leave, keeping the bin at the
            // right edge; long titles wrap to two lines and then end in an ellipsis.
            Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
                Text(title, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete", tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}
