/*
 * Gives Java code the pieces of a queue row. The file's top-level functions are reached from Java
 * as static members of AudioPlayerItemCompose, and each class implements a function type so a
 * plain object can be passed as a click handler or as a composable slot. The click asks the view
 * model to jump to the track and then closes the queue sheet, while the content classes run their
 * composable lambda against the composer they receive.
 */
@file:JvmName("AudioPlayerItemCompose")

package com.pelsavan.omegaplayer.ui.feature.player

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemColors
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.ui.feature.library.components.formatDuration
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

/** A queue row's tap: jumps to the track and closes the queue sheet. */
class AudioPlayerItemClick(
    private val viewModel: AudioViewModel,
    private val audio: AudioModel,
    private val showQueueSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // skipTo plays the track's folder instead when the track is not in the current queue.
        viewModel.skipTo(audio)
        // Writing the shared state closes the sheet in whatever composable reads it.
        showQueueSheet.value = false
    }
}

/** A queue row's title; the loaded track's is bold in the theme's primary colour. */
class AudioPlayerItemHeadline(private val audio: AudioModel, private val isCurrent: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Text(
                audio.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (isCurrent) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal
            )
        }
        // The composable lambda is called through its Composer-taking function type, with the
        // given composer and zero as the changed value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

class AudioPlayerItemSupporting(private val audio: AudioModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Uses the same duration formatter as the locker's file cards.
        val content: @Composable () -> Unit = { Text(formatDuration(audio.duration)) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

class AudioPlayerItemLeading(private val audio: AudioModel) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Icon(Icons.Default.Audiotrack, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Compose calls for the Java queue row, under names that Java can write. */
fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

/**
 * A transparent container lets the sheet's own background show behind every row.
 */
@Composable
fun transparentListItemColors(): ListItemColors = ListItemDefaults.colors(containerColor = Color.Transparent)

/**
 * Forwards to the Material3 ListItem with named arguments, so Java can pass all the slots in
 * order.
 */
@Composable
fun queueListItem(
    headline: @Composable () -> Unit,
    modifier: Modifier,
    supporting: @Composable () -> Unit,
    leading: @Composable () -> Unit,
    colors: ListItemColors
) = ListItem(
    headlineContent = headline,
    modifier = modifier,
    supportingContent = supporting,
    leadingContent = leading,
    colors = colors
)
