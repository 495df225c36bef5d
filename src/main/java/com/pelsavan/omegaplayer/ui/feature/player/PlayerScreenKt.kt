package com.pelsavan.omegaplayer.ui.feature.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.ScreenRotation
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

    /**
     * The tint is fixed white and independent of the theme. The description is the button's only
     * spoken label.
     */
    private val backIcon = @Composable {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }

    private val subtitlesIcon = @Composable {
        Icon(
            Icons.Default.Subtitles,
            contentDescription = "Subtitles",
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

    private val informationTitle = @Composable { Text("Information") }
    /**
     * This icon is decorative, and a null description makes screen readers skip it.
     */
    private val infoIcon = @Composable { Icon(Icons.Default.Info, contentDescription = null) }

    private val screenRotationIcon = @Composable {
        Icon(
            Icons.Default.ScreenRotation,
            contentDescription = null,
            tint = Color.White
        )
    }

    /**
     * 48 dp is twice the 24 dp default icon size and larger than the 36 dp controls on the audio
     * screen.
     */
    private val prevIcon = @Composable {
        Icon(
            Icons.Default.SkipPrevious,
            contentDescription = "Prev",
            modifier = Modifier.size(48.dp),
            tint = Color.White
        )
    }

    private val nextIcon = @Composable {
        Icon(
            Icons.Default.SkipNext,
            contentDescription = "Next",
            modifier = Modifier.size(48.dp),
            tint = Color.White
        )
    }

    /**
     * The RowScope receiver fits Material 3 button content, so the 20 dp icon, an 8 dp gap and the
     * label lie in a row. The null description leaves the text as the only spoken label.
     */
    private val retryPlaybackButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("Retry Playback")
    }

    private val closeTextButton: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    /**
     * This and emptyContent both draw nothing. They are separate instances with the same
     * behaviour.
     */
    private val emptyContentTwo = @Composable {

    }

    private val videoInformationTitle = @Composable {
        Text("Video Information", fontWeight = FontWeight.Bold)
    }

    private val unlockPlayerButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.LockOpen, null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("Unlock Player")
    }

    /**
     * Text without a colour takes the content colour the enclosing button provides.
     */
    private val setButtonText: @Composable RowScope.() -> Unit = {
        Text("Set")
    }

    private val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    /**
     * This uses the theme's error colour, so it changes with the colour scheme while the icons
     * stay white.
     */
    private val turnOffTextButton: @Composable RowScope.() -> Unit = {
        Text("Turn Off", color = MaterialTheme.colorScheme.error)
    }

    private val sleepTimerTitle = @Composable {
        Text("Sleep Timer")
    }

    private val emptyContent = @Composable {

    }
