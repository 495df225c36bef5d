/*
 * Shows a full-screen video player driven by the VideoViewModel's player, with gesture overlays,
 * on-screen controls, and information and sleep timer dialogs. On entry it starts the uri, hides
 * the system bars, and registers a player listener and a lifecycle observer; each is removed on
 * dispose, and window restoration is handed to RestoreWindowOnDispose. Position and duration are
 * polled every half second. Taps and drags go to handler objects that write into shared
 * MutableState holders, which the HUD overlays read. A lock flag, passed to both handlers, hides
 * every control except an unlock button.
 */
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
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.ui.PlayerView
import com.pelsavan.omegaplayer.R
import com.pelsavan.omegaplayer.ui.feature.library.components.OptionsMenu
import com.pelsavan.omegaplayer.ui.feature.library.components.formatDuration
import com.pelsavan.omegaplayer.ui.feature.library.components.formatSize
import com.pelsavan.omegaplayer.ui.feature.library.components.videoTransitionKey
import com.pelsavan.omegaplayer.ui.player.DragGestureHandler
import com.pelsavan.omegaplayer.ui.player.PlayerListener
import com.pelsavan.omegaplayer.ui.player.RemoveLifecycleObserverOnDispose
import com.pelsavan.omegaplayer.ui.player.RemoveListenerOnDispose
import com.pelsavan.omegaplayer.ui.player.RestoreWindowOnDispose
import com.pelsavan.omegaplayer.ui.player.TapGestureHandler
import com.pelsavan.omegaplayer.ui.player.findActivity
import com.pelsavan.omegaplayer.ui.player.waitForSeekAnimation
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel
import java.io.File
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

    /**
     * Slot contents are kept in vals so each recomposition passes the same lambda instances to the
     * buttons, menus and dialogs.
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
    private val infoIcon = @Composable { Icon(Icons.Default.Info, contentDescription = null) }

    private val screenRotationIcon = @Composable {
        Icon(
            Icons.Default.ScreenRotation,
            contentDescription = null,
            tint = Color.White
        )
    }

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

    private val retryPlaybackButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("Retry Playback")
    }

    private val closeTextButton: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    /**
     * Empty icon slot for SleepTimerDialog, so that dialog draws no icon.
     */
    private val emptySleepTimerIcon = @Composable {

    }

    private val videoInformationTitle = @Composable {
        Text("Video Information", fontWeight = FontWeight.Bold)
    }

    private val unlockPlayerButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.LockOpen, null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text("Unlock Player")
    }

    private val setButtonText: @Composable RowScope.() -> Unit = {
        Text("Set")
    }

    private val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    private val turnOffTextButton: @Composable RowScope.() -> Unit = {
        Text("Turn Off", color = MaterialTheme.colorScheme.error)
    }

    private val sleepTimerTitle = @Composable {
        Text("Sleep Timer")
    }

    /**
     * Empty dismissButton for the information dialog, which only needs Close.
     */
    private val emptyContent = @Composable {

    }

/**
 * Plays [videoUri] full screen with the rest of its folder queued. Taps show the controls or seek,
 * drags seek or set brightness and volume; leaving restores the window and pauses unless
 * background play is on.
 */
@Composable
fun PlayerScreen(
    videoUri: String,
    viewModel: VideoViewModel,
    isDarkTheme: Boolean,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Nullable, so every window and orientation use below goes through a null-safe call.
    val activity = context.findActivity()
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val haptic = LocalHapticFeedback.current
    val exoPlayer = viewModel.player
    // Kept as State so the lifecycle observer and RestoreWindowOnDispose read the setting at event
    // time rather than its value at first composition.
    val backgroundPlay = viewModel.backgroundPlay.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    val activeUri by viewModel.activeVideoUri.collectAsState()
    val videos by viewModel.videos.collectAsState()
    val sleepTimerMinutes by viewModel.sleepTimerMinutes.collectAsState()
    // Recomputed on each recomposition by uri string. It is null when the active uri is not in the
    // list, and the title and information dialog then fall back to the player metadata or the
    // file.
    val currentVideo = videos.find { it.uri.toString() == activeUri }

    // These holders are passed as objects to the listener and gesture handlers, so they stay
    // remembered instances that both sides read and write.
    val playbackError = remember { mutableStateOf<String?>(null) }
    val locked = remember { mutableStateOf(false) }
    val controlsVisible = remember { mutableStateOf(true) }
    val seekBackward = remember { mutableStateOf(false) }
    val seekForward = remember { mutableStateOf(false) }
    val playPausePulse = remember { mutableStateOf(false) }
    // A counter rather than a flag, so each new value restarts the pulse effect even while a pulse
    // is already showing.
    val pulseTrigger = remember { mutableIntStateOf(0) }
    val seekHudVisible = remember { mutableStateOf(false) }
    val seekOffset = remember { mutableLongStateOf(0L) }
    val volumeVisible = remember { mutableStateOf(false) }
    val brightnessVisible = remember { mutableStateOf(false) }
    // A negative screenBrightness means the window follows the system setting, so the HUD starts
    // from 0.5 in that case.
    val brightness = remember { mutableFloatStateOf(activity?.window?.attributes?.screenBrightness?.takeIf { it >= 0f } ?: 0.5f) }
    // Starts from the player's own volume, which Media3 keeps between 0 and 1.
    val volume = remember { mutableFloatStateOf(exoPlayer.volume) }
    var pulseVisible by remember { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    var showInformation by remember { mutableStateOf(false) }
    var showSleepTimer by remember { mutableStateOf(false) }
    var subtitlesOn by remember { mutableStateOf(true) }
    var position by remember { mutableLongStateOf(0L) }
    var duration by remember { mutableLongStateOf(0L) }

    // Runs again only when videoUri changes, not on every recomposition.
    LaunchedEffect(videoUri) { viewModel.playVideo(videoUri) }
    // Polls every 500 ms for the slider and time text; a negative duration, as Media3 reports for
    // an unknown one, becomes 0.
    LaunchedEffect(exoPlayer) {
        while (true) {
            position = exoPlayer.currentPosition
            duration = exoPlayer.duration.coerceAtLeast(0L)
            delay(500)
        }
    }
    // Keyed on the flag: the wait runs while it is true and its callback clears it, which restarts
    // the effect once more with false.
    LaunchedEffect(seekBackward.value) { waitForSeekAnimation(seekBackward.value) { seekBackward.value = false } }
    LaunchedEffect(seekForward.value) { waitForSeekAnimation(seekForward.value) { seekForward.value = false } }
    // The initial 0 shows nothing. Each later change restarts the effect, cancelling any wait
    // still running, so every tap starts a fresh wait.
    LaunchedEffect(pulseTrigger.intValue) {
        pulseVisible = pulseTrigger.intValue > 0
        waitForSeekAnimation(pulseVisible) { pulseVisible = false }
    }
    // The listener writes into playbackError; the last expression supplies what runs when the
    // effect leaves or the player changes.
    DisposableEffect(exoPlayer) {
        val listener = PlayerListener(exoPlayer, playbackError)
        exoPlayer.addListener(listener)
        RemoveListenerOnDispose(exoPlayer, listener)
    }
    // On ON_PAUSE the player pauses unless background play is on, read through the State at that
    // moment.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && !backgroundPlay.value) exoPlayer.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        RemoveLifecycleObserverOnDispose(lifecycleOwner, observer)
    }
    // Keyed on Unit so the bars are hidden once per entry; with this behavior a swipe shows them
    // only briefly.
    DisposableEffect(Unit) {
        val window = activity?.window
        window?.let {
            WindowCompat.getInsetsController(it, view).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // Must stay the block's last expression, because DisposableEffect takes its dispose action
        // from there.
        RestoreWindowOnDispose(activity, window, isDarkTheme, backgroundPlay, exoPlayer, viewModel, view)
    }

    // Rebuilt when the lock flag changes; the matching pointerInput key then restarts gesture
    // detection with the new handler.
    val tapHandler = remember(locked.value) {
        TapGestureHandler(locked, controlsVisible, haptic, exoPlayer, seekBackward, seekForward, playPausePulse, pulseTrigger)
    }
    val dragHandler = remember(locked.value) {
        DragGestureHandler(
            locked, seekHudVisible, seekOffset, exoPlayer, haptic, volumeVisible, brightnessVisible, context, brightness, volume
        )
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        with(sharedTransitionScope) {
            // Inflates the PlayerView from R.layout.player_view, and the !! throws if the layout
            // lacks R.id.player_view. The factory runs once, so the player is attached only at
            // creation. The key from videoTransitionKey(videoUri) pairs this view with any shared
            // element using the same key.
            AndroidView(
                factory = { ctx ->
                    LayoutInflater.from(ctx).inflate(R.layout.player_view, null)
                        .findViewById<PlayerView>(R.id.player_view)!!
                        .apply { player = exoPlayer }
                },
                modifier = Modifier.fillMaxSize()
                    .sharedElement(rememberSharedContentState(videoTransitionKey(videoUri)), animatedVisibilityScope)
            )
        }
        // Drawn over the video so it receives taps and drags; both detectors share the lock key so
        // both restart together.
        Box(modifier = Modifier.matchParentSize().pointerInput(locked.value, tapHandler).pointerInput(locked.value, dragHandler))

        if (seekBackward.value) Hud("-10s", Modifier.align(Alignment.CenterStart))
        if (seekForward.value) Hud("+10s", Modifier.align(Alignment.CenterEnd))
        if (pulseVisible) Hud(if (playPausePulse.value) "Play" else "Pause", Modifier.align(Alignment.Center))
        // The sign is chosen from the offset: -15000 reads as "-" plus formatDuration(15000),
        // while 0 reads as "+".
        if (seekHudVisible.value) {
            val offset = seekOffset.longValue
            Hud("${if (offset < 0) "-" else "+"}${formatDuration(abs(offset))}", Modifier.align(Alignment.Center))
        }
        // Brightness and volume are 0..1 values shown as percentages: 0.424 rounds to 42%. Both
        // sit at TopCenter, so they overlap if both are visible.
        if (brightnessVisible.value) Hud("Brightness ${(brightness.floatValue * 100).roundToInt()}%", Modifier.align(Alignment.TopCenter))
        if (volumeVisible.value) Hud("Volume ${(volume.floatValue * 100).roundToInt()}%", Modifier.align(Alignment.TopCenter))

        // When locked, showing the controls shows only the unlock button; when controlsVisible is
        // false nothing is drawn, and the gesture overlay still gets input.
        if (controlsVisible.value && locked.value) {
            Button(onClick = { locked.value = false }, modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp), content = unlockPlayerButton)
        } else if (controlsVisible.value) {
            Row(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter).background(Color.Black.copy(alpha = 0.4f)).padding(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack, content = backIcon)
                Text(
                    currentVideo?.name ?: exoPlayer.mediaMetadata.title?.toString().orEmpty(),
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                // Each tap turns all text tracks off, or back on, through the player's track
                // selection parameters.
                IconButton(onClick = {
                    subtitlesOn = !subtitlesOn
                    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitlesOn).build()
                }, content = subtitlesIcon)
                // Sensor landscape switches to portrait; any other requested orientation,
                // including unspecified, switches to sensor landscape.
                IconButton(onClick = {
                    activity?.requestedOrientation =
                        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }, content = screenRotationIcon)
                IconButton(onClick = { menuOpen = !menuOpen }, content = moreIcon)
            }
            // Shifted 56 dp down so the menu opens below the top bar.
            OptionsMenu(menuOpen, Modifier.align(Alignment.TopEnd).padding(top = 56.dp)) {
                DropdownMenuItem(text = informationTitle, leadingIcon = infoIcon, onClick = { menuOpen = false; showInformation = true })
                DropdownMenuItem(text = sleepTimerTitle, onClick = { menuOpen = false; showSleepTimer = true })
            }
            Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
                // Moves between media items directly, unlike seekToPrevious, which may restart the
                // current item instead.
                IconButton(onClick = { exoPlayer.seekToPreviousMediaItem() }, modifier = Modifier.size(64.dp), content = prevIcon)
                IconButton(onClick = { Util.handlePlayPauseButtonAction(exoPlayer) }, modifier = Modifier.size(80.dp)) {
                    Icon(
                        if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                        contentDescription = if (isPlaying) "Pause" else "Play",
                        modifier = Modifier.size(64.dp),
                        tint = Color.White
                    )
                }
                IconButton(onClick = { exoPlayer.seekToNextMediaItem() }, modifier = Modifier.size(64.dp), content = nextIcon)
            }
            Column(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).background(Color.Black.copy(alpha = 0.4f)).padding(8.dp)) {
                // Same fractional scheme as the audio slider: dragging to 0.25 of a 240000 ms
                // video seeks to 60000.
                Slider(
                    value = if (duration > 0) position.toFloat() / duration else 0f,
                    onValueChange = { exoPlayer.seekTo((it * duration).toLong()); position = exoPlayer.currentPosition }
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${formatDuration(position)} / ${formatDuration(duration)}", color = Color.White, modifier = Modifier.weight(1f))
                    IconButton(onClick = { locked.value = true }) { Icon(Icons.Default.Lock, contentDescription = "Lock", tint = Color.White) }
                }
            }
        }

        // Shown while the listener has set an error; retry clears it, then prepares and plays
        // again.
        playbackError.value?.let { error ->
            Column(
                modifier = Modifier.align(Alignment.Center).background(Color.Black.copy(alpha = 0.7f)).padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(error, color = Color.White)
                Button(onClick = { playbackError.value = null; exoPlayer.prepare(); exoPlayer.play() }, content = retryPlaybackButton)
            }
        }
    }

    if (showInformation) {
        AlertDialog(
            onDismissRequest = { showInformation = false },
            title = videoInformationTitle,
            text = {
                Column {
                    // Each line prefers the library entry and falls back to the uri or the polled
                    // duration when the video is not in the list.
                    Text("Name: ${currentVideo?.name ?: File(videoUri).name}")
                    Text("Path: ${currentVideo?.path ?: videoUri}")
                    Text("Duration: ${formatDuration(currentVideo?.duration ?: duration)}")
                    // File(videoUri).length() returns 0 when no file exists at that path, so the
                    // size then shows as 0.
                    Text("Size: ${formatSize(currentVideo?.size ?: File(videoUri).length())}")
                }
            },
            confirmButton = { TextButton(onClick = { showInformation = false }, content = closeTextButton) },
            dismissButton = emptyContent
        )
    }
    if (showSleepTimer) {
        SleepTimerDialog(
            activeMinutes = sleepTimerMinutes,
            title = sleepTimerTitle,
            setButton = setButtonText,
            turnOffButton = turnOffTextButton,
            cancelButton = cancelTextButton,
            emptyContent = emptySleepTimerIcon,
            onSet = viewModel::setSleepTimer,
            onTurnOff = viewModel::cancelSleepTimer,
            onDismiss = { showSleepTimer = false }
        )
    }
}

/**
 * The outer padding spaces the HUD from its anchor, the background fills only inside it, and the
 * inner padding keeps the text off the box edge.
 */
@Composable
private fun Hud(text: String, modifier: Modifier) {
    Text(
        text,
        color = Color.White,
        style = MaterialTheme.typography.titleLarge,
        modifier = modifier.padding(32.dp).background(Color.Black.copy(alpha = 0.5f)).padding(12.dp)
    )
}

/** The sleep timer's choices; a running timer can be turned off. */
@Composable
internal fun SleepTimerDialog(
    activeMinutes: Int?,
    title: @Composable () -> Unit,
    setButton: @Composable RowScope.() -> Unit,
    turnOffButton: @Composable RowScope.() -> Unit,
    cancelButton: @Composable RowScope.() -> Unit,
    emptyContent: @Composable () -> Unit,
    onSet: (Int) -> Unit,
    onTurnOff: () -> Unit,
    onDismiss: () -> Unit
) {
    // Starts on the running timer's minutes, or on 15 when none runs. It is remembered without a
    // key, so a change to activeMinutes while the dialog is open does not reset the choice.
    var minutes by remember { mutableIntStateOf(activeMinutes ?: SLEEP_TIMER_CHOICES.first()) }
    // Set sends the selected minutes and then closes; Turn off, present only for a running timer,
    // cancels and then closes.
    AlertDialog(
        onDismissRequest = onDismiss,
        icon = emptyContent,
        title = title,
        text = {
            Column {
                // Shown only while a timer runs.
                activeMinutes?.let { Text("Stops after $it minutes") }
                // Both the row and its radio button select the choice, so tapping the label works
                // too.
                SLEEP_TIMER_CHOICES.forEach { choice ->
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clickable { minutes = choice }) {
                        RadioButton(selected = minutes == choice, onClick = { minutes = choice })
                        Text("$choice minutes")
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onSet(minutes); onDismiss() }, content = setButton) },
        dismissButton = {
            Row {
                // The Row places Turn off beside Cancel inside the single dismiss slot.
                if (activeMinutes != null) TextButton(onClick = { onTurnOff(); onDismiss() }, content = turnOffButton)
                TextButton(onClick = onDismiss, content = cancelButton)
            }
        }
    )
}

/**
 * The first entry is the default when no timer runs; every entry is offered as a radio choice.
 */
private val SLEEP_TIMER_CHOICES = listOf(15, 30, 45, 60)
