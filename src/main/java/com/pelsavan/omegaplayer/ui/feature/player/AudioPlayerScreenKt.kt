package com.pelsavan.omegaplayer.ui.feature.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

    /**
     * The colour is fixed white rather than taken from the theme, so it stays the same under light
     * and dark schemes.
     */
    private val nowPlayingTitle = @Composable {
        Text(
            "Now Playing",
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * AutoMirrored flips the arrow in right-to-left layouts. The description is the only label
     * screen readers get for this icon.
     */
    private val backIcon = @Composable {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }

    /**
     * A null description makes screen readers skip the icon, so the item holding it must carry its
     * own text label.
     */
    private val playlistAddIcon = @Composable {
        Icon(Icons.Default.PlaylistAdd, contentDescription = null)
    }

    private val playlistPlayIcon = @Composable {
        Icon(Icons.Default.PlaylistPlay, contentDescription = null)
    }

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so the icon, an 8 dp
     * gap and the label sit on one line.
     */
    private val createNewPlaylistButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Create New Playlist")
    }

    private val addToPlaylistTitle = @Composable {
        Text("Add to Playlist")
    }

    private val newPlaylistTitle = @Composable {
        Text("New Playlist")
    }

    private val playlistNameLabel = @Composable {
        Text("Playlist Name")
    }

    private val playlistCancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    private val createButtonText: @Composable RowScope.() -> Unit = {
        Text("Create")
    }

    /**
     * This has the same text as addToPlaylistTitle but is a separate lambda, so changing one
     * leaves the other alone.
     */
    private val addToPlaylistMenuItem = @Composable {
        Text("Add to Playlist")
    }

    /**
     * This uses the theme's error colour, so unlike the white icons it follows the active colour
     * scheme.
     */
    private val turnOffTextButton: @Composable RowScope.() -> Unit = {
        Text("Turn Off", color = MaterialTheme.colorScheme.error)
    }

    /**
     * Text without a colour takes the content colour supplied by the enclosing button.
     */
    private val setButtonText: @Composable RowScope.() -> Unit = {
        Text("Set")
    }

    private val closeTextButton: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    private val sleepTimerTitle = @Composable {
        Text("Sleep Timer")
    }

    /**
     * This duplicates playlistCancelButton, but the two are independent instances.
     */
    private val sleepTimerCancelButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    private val equalizerTitle = @Composable {
        Text("Equalizer")
    }

    private val speedIcon = @Composable {
        Icon(Icons.Default.Speed, contentDescription = null)
    }

    private val graphicEqIcon = @Composable {
        Icon(Icons.Default.GraphicEq, contentDescription = null)
    }

    private val queueIcon = @Composable {
        Icon(
            Icons.AutoMirrored.Filled.QueueMusic,
            contentDescription = "Queue",
            tint = Color.White
        )
    }

    private val moreIcon = @Composable {
        Icon(
            Icons.Default.MoreVert,
            contentDescription = "More",
            tint = Color.White
        )
    }

    /**
     * 36 dp is one and a half times the 24 dp default icon size.
     */
    private val previousIcon = @Composable {
        Icon(
            Icons.Default.SkipPrevious,
            contentDescription = "Previous",
            modifier = Modifier.size(36.dp),
            tint = Color.White
        )
    }

    private val nextIcon = @Composable {
        Icon(
            Icons.Default.SkipNext,
            contentDescription = "Next",
            modifier = Modifier.size(36.dp),
            tint = Color.White
        )
    }

    /**
     * This draws nothing. It is for slots that require a composable but should stay blank.
     */
    private val emptyContent = @Composable {

    }
