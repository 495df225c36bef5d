/*
 * Builds the audio "Now Playing" screen around a nullable media controller taken from
 * AudioViewModel, along with playlist dialogs that take plain callbacks. Flows from the view model
 * are collected as state. Screen-local states are seeded from the controller once it arrives, then
 * kept current by an AudioPlayerListener and a half-second polling loop. Buttons act on the
 * controller directly, and each act does nothing while it is still null. Menu items only flip
 * local flags, and each flag shows one dialog composed after the main column.
 */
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.RepeatOne
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Surface
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Dialog
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.Playlist
import com.pelsavan.omegaplayer.ui.feature.library.components.OptionsMenu
import com.pelsavan.omegaplayer.ui.feature.library.components.formatDuration
import com.pelsavan.omegaplayer.ui.player.AudioPlayerListener
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import kotlinx.coroutines.delay

    /**
     * Slot contents live in vals rather than inline lambdas, so each recomposition passes the same
     * lambda instance to the buttons, menu items and dialogs that take them.
     */
    private val nowPlayingTitle = @Composable {
        Text(
            "Now Playing",
            color = Color.White,
            fontWeight = FontWeight.ExtraBold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    private val backIcon = @Composable {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }

    private val playlistAddIcon = @Composable {
        Icon(Icons.Default.PlaylistAdd, contentDescription = null)
    }

    private val playlistPlayIcon = @Composable {
        Icon(Icons.Default.PlaylistPlay, contentDescription = null)
    }

    /**
     * Typed with a RowScope receiver because TextButton and Button take their content as a
     * RowScope lambda; the same holds for the other RowScope vals below.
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

    private val addToPlaylistMenuItem = @Composable {
        Text("Add to Playlist")
    }

    /**
     * Drawn in the theme's error color to set turning the timer off apart from the other actions.
     */
    private val turnOffTextButton: @Composable RowScope.() -> Unit = {
        Text("Turn Off", color = MaterialTheme.colorScheme.error)
    }

    private val setButtonText: @Composable RowScope.() -> Unit = {
        Text("Set")
    }

    private val closeTextButton: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    private val sleepTimerTitle = @Composable {
        Text("Sleep Timer")
    }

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
     * Handed to SleepTimerDialog as its icon slot, so that dialog shows no icon.
     */
    private val emptyContent = @Composable {

    }

/**
 * "Now Playing" for the audio played through the playback service: starts [audioUri] unless it is
 * already the active track, and controls the queue, repeat, speed, sleep timer and equalizer.
 */
@Composable
fun AudioPlayerScreen(audioUri: String, viewModel: AudioViewModel, onBack: () -> Unit) {
    // Null until the controller connects; the effects below are keyed on it and restart when it
    // changes.
    val controller by viewModel.controller.collectAsState()
    // Kept as a State object, not a delegated value, so it can be passed to AudioPlayerListener
    // and read fresh through .value inside the effects.
    val audios = viewModel.audios.collectAsState()
    val queue by viewModel.queue.collectAsState()
    val playlists by viewModel.playlists.collectAsState()
    val sleepTimerMinutes by viewModel.sleepTimerMinutes.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    // These holders are passed to AudioPlayerListener as MutableState objects, so they must stay
    // remembered instances rather than delegated locals.
    val isPlayingState = remember { mutableStateOf(false) }
    val durationState = remember { mutableStateOf(0L) }
    val repeatModeState = remember { mutableStateOf(Player.REPEAT_MODE_OFF) }
    val currentAudio = remember { mutableStateOf<AudioModel?>(null) }
    val showQueueSheet = remember { mutableStateOf(false) }
    // Written by the polling loop and again right after a slider seek, so the thumb does not wait
    // up to half a second to catch up.
    var position by remember { mutableLongStateOf(0L) }
    var speed by remember { mutableFloatStateOf(1f) }
    var menuOpen by remember { mutableStateOf(false) }
    var showAddToPlaylist by remember { mutableStateOf(false) }
    var showSleepTimer by remember { mutableStateOf(false) }
    var showEqualizer by remember { mutableStateOf(false) }

    // Keyed on both the uri and the controller, so playback still starts when the controller
    // connects after the screen has opened.
    LaunchedEffect(audioUri, controller) {
        val player = controller ?: return@LaunchedEffect
        // Starts playback only for a different track or an empty player, so reopening the screen
        // for the active track leaves position and queue untouched. A uri missing from audios
        // plays nothing.
        if (viewModel.activeAudioUri.value != audioUri || player.mediaItemCount == 0) {
            audios.value.find { it.uri.toString() == audioUri }?.let(viewModel::playAudio)
        }
    }
    // Registers a listener on the current controller and removes it when the controller changes or
    // the screen leaves composition.
    DisposableEffect(controller) {
        val player = controller
        if (player == null) {
            onDispose { }
        } else {
            val listener = AudioPlayerListener(isPlayingState, player, durationState, repeatModeState, viewModel, audios, currentAudio)
            player.addListener(listener)
            // Seeds the states from the player now, since a listener only hears of changes made
            // after it is added.
            isPlayingState.value = player.isPlaying
            durationState.value = player.duration.coerceAtLeast(0L)
            repeatModeState.value = player.repeatMode
            speed = player.playbackParameters.speed
            // The current track is found by comparing each audio's uri string to the media item's
            // mediaId; no match leaves it null and the title falls back to the metadata.
            currentAudio.value = audios.value.find { it.uri.toString() == player.currentMediaItem?.mediaId }
            onDispose { player.removeListener(listener) }
        }
    }
    // Polls every 500 ms while composed; Compose cancels the loop on leaving and restarts it when
    // the controller changes. A negative duration, as Media3 reports for an unknown one, is
    // clamped to 0.
    LaunchedEffect(controller) {
        while (true) {
            position = controller?.currentPosition ?: 0L
            durationState.value = controller?.duration?.coerceAtLeast(0L) ?: 0L
            delay(500)
        }
    }

    // Copied to a local so the click handlers below capture it; every call on it is null-safe.
    val player = controller
    Column(
        modifier = Modifier.fillMaxSize().background(Color(0xFF121212)).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = backIcon)
            Row(modifier = Modifier.weight(1f)) { nowPlayingTitle() }
            IconButton(onClick = { showQueueSheet.value = true }, content = queueIcon)
            IconButton(onClick = { menuOpen = !menuOpen }, content = moreIcon)
        }
        // Every item except speed closes the menu before opening its dialog; the speed item leaves
        // it open so it can be tapped again.
        OptionsMenu(menuOpen, Modifier.align(Alignment.End)) {
            DropdownMenuItem(text = addToPlaylistMenuItem, leadingIcon = playlistAddIcon, onClick = { menuOpen = false; showAddToPlaylist = true })
            DropdownMenuItem(text = sleepTimerTitle, onClick = { menuOpen = false; showSleepTimer = true })
            DropdownMenuItem(text = equalizerTitle, leadingIcon = graphicEqIcon, onClick = { menuOpen = false; showEqualizer = true })
            // Each click moves to the next entry of PLAYBACK_SPEEDS and wraps: 1.0 at index 2
            // becomes 1.25, and 2.0 at index 5 gives (5 + 1) % 6 = 0, so 0.5. A speed not in the
            // list gives indexOf -1, so it also lands on 0.5.
            DropdownMenuItem(
                text = { Text("Speed ${speed}x") },
                leadingIcon = speedIcon,
                onClick = {
                    speed = PLAYBACK_SPEEDS[(PLAYBACK_SPEEDS.indexOf(speed) + 1) % PLAYBACK_SPEEDS.size]
                    player?.setPlaybackSpeed(speed)
                }
            )
        }
        Icon(Icons.Default.Audiotrack, contentDescription = null, modifier = Modifier.size(160.dp).padding(16.dp), tint = MaterialTheme.colorScheme.primary)
        // Prefers the library name, then the media metadata title, then an empty string.
        Text(
            currentAudio.value?.name ?: player?.mediaMetadata?.title?.toString().orEmpty(),
            color = Color.White,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // Read once per composition and captured by the slider's lambda, so seeks scale by the
        // same duration that is shown.
        val duration = durationState.value
        // The slider works in fractions of 0..1: a 200000 ms track at position 50000 sits at 0.25,
        // and dragging to 0.5 seeks to 100000. With no known duration it stays at 0 and any drag
        // seeks to 0.
        Slider(
            value = if (duration > 0) position.toFloat() / duration else 0f,
            onValueChange = { player?.seekTo((it * duration).toLong()); position = player?.currentPosition ?: 0L }
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(formatDuration(position), color = Color.White, modifier = Modifier.weight(1f))
            Text(formatDuration(duration), color = Color.White)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            val repeatMode = repeatModeState.value
            // Cycles the Media3 constants off (0), one (1), all (2), then back to off. The icon
            // follows repeatModeState rather than the player, and REPEAT_LABELS is indexed by the
            // same constants.
            IconButton(onClick = { player?.repeatMode = (repeatMode + 1) % 3 }) {
                Icon(
                    if (repeatMode == Player.REPEAT_MODE_ONE) Icons.Default.RepeatOne else Icons.Default.Repeat,
                    contentDescription = REPEAT_LABELS[repeatMode],
                    tint = if (repeatMode == Player.REPEAT_MODE_OFF) Color.Gray else MaterialTheme.colorScheme.primary
                )
            }
            IconButton(onClick = { player?.seekToPrevious() }, content = previousIcon)
            // Util.handlePlayPauseButtonAction lets Media3 choose between play and pause,
            // including restarting a player that is idle or has ended; the icon follows the view
            // model's isPlaying flow.
            IconButton(onClick = { player?.let(Util::handlePlayPauseButtonAction) }, modifier = Modifier.size(72.dp)) {
                Icon(
                    if (isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                    contentDescription = if (isPlaying) "Pause" else "Play",
                    modifier = Modifier.size(56.dp),
                    tint = Color.White
                )
            }
            IconButton(onClick = { player?.seekToNext() }, content = nextIcon)
        }
    }

    // Composed after the main column so it appears above it; the dismiss request only clears the
    // flag.
    if (showQueueSheet.value) {
        Dialog(onDismissRequest = { showQueueSheet.value = false }) {
            Surface(shape = MaterialTheme.shapes.large, tonalElevation = 6.dp) {
                // Row content is built once per dialog composition from the queue, the view model
                // and both shared states, then invoked for every index below.
                val queueItem = AudioPlayerItemContent(queue, viewModel, currentAudio, showQueueSheet)
                Column(modifier = Modifier.padding(vertical = 12.dp)) {
                    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.AutoMirrored.Filled.QueueMusic, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                        Text("Queue", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(start = 8.dp))
                    }
                    LazyColumn {
                        // One item per queue entry; each key comes from the lookup built over the
                        // queue, and requireNotNull throws if that lookup yields null, since
                        // LazyColumn keys must be non-null.
                        items(
                            count = queue.size,
                            key = AudioPlayerItemKey({ it.uri.toString() }, queue).let { lookup -> { index: Int -> requireNotNull(lookup(index)) } },
                            contentType = AudioPlayerContentType({ null }, queue)
                        ) { index -> queueItem.invoke(this, index, currentComposer, 0) }
                    }
                }
            }
        }
    }
    // Read into a local so the callbacks below capture a non-null audio even if currentAudio
    // changes later.
    val current = currentAudio.value
    // Shown only while a track is known; with none, the menu item sets the flag but no dialog
    // appears.
    if (showAddToPlaylist && current != null) {
        // Creating a playlist hands createPlaylist a callback that adds the current track to the
        // new playlist, tagged "audio" like a direct add.
        AddToPlaylistDialog(
            playlists = playlists,
            onAdd = { viewModel.addToPlaylist(it, current.uri.toString(), "audio") },
            onCreatePlaylist = { name -> viewModel.createPlaylist(name) { viewModel.addToPlaylist(it, current.uri.toString(), "audio") } },
            onDismiss = { showAddToPlaylist = false }
        )
    }
    // Reuses SleepTimerDialog with this file's slot contents; setting and turning off go straight
    // to the view model.
    if (showSleepTimer) {
        SleepTimerDialog(
            activeMinutes = sleepTimerMinutes,
            title = sleepTimerTitle,
            setButton = setButtonText,
            turnOffButton = turnOffTextButton,
            cancelButton = sleepTimerCancelButton,
            emptyContent = emptyContent,
            onSet = viewModel::setSleepTimer,
            onTurnOff = viewModel::cancelSleepTimer,
            onDismiss = { showSleepTimer = false }
        )
    }
    if (showEqualizer) {
        // Null when no equalizer is available, in which case the dialog shows only a message.
        val equalizer = viewModel.equalizer
        AlertDialog(
            onDismissRequest = { showEqualizer = false },
            title = equalizerTitle,
            text = {
                if (equalizer == null) {
                    Text("No equalizer on this device")
                } else {
                    // The first two entries of bandLevelRange bound every band's slider.
                    val (minLevel, maxLevel) = equalizer.bandLevelRange.let { it[0] to it[1] }
                    // Collected only while the dialog shows an equalizer.
                    val bandLevels by viewModel.bandLevels.collectAsState()
                    Column {
                        (0 until equalizer.numberOfBands).map(Int::toShort).forEach { band ->
                            Text("${equalizer.getCenterFreq(band) / 1000} Hz")
                            // A band with no stored level shows 0; a drag truncates the float, so
                            // 312.7 is sent as 312.
                            Slider(
                                value = (bandLevels[band] ?: 0).toFloat(),
                                valueRange = minLevel.toFloat()..maxLevel.toFloat(),
                                onValueChange = { viewModel.setBandLevel(band, it.toInt().toShort()) }
                            )
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showEqualizer = false }, content = closeTextButton) }
        )
    }
}

/** Adds media to a chosen playlist, or to a new one made here. */
@Composable
internal fun AddToPlaylistDialog(
    playlists: List<Playlist>,
    onAdd: (Playlist) -> Unit,
    onCreatePlaylist: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // While true, this dialog is swapped for CreatePlaylistDialog, and the early return keeps the
    // two from showing at once.
    var creating by remember { mutableStateOf(false) }
    if (creating) {
        // Dismissing the create dialog returns to the playlist list, while creating a playlist
        // closes the whole flow through onDismiss.
        CreatePlaylistDialog(onCreate = { onCreatePlaylist(it); onDismiss() }, onDismiss = { creating = false })
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = addToPlaylistTitle,
        text = {
            Column {
                // Tapping a playlist adds to it and closes the dialog; an empty list shows only
                // the create button.
                playlists.forEach { playlist ->
                    ListItem(
                        headlineContent = { Text(playlist.name) },
                        leadingContent = playlistPlayIcon,
                        modifier = Modifier.clickable { onAdd(playlist); onDismiss() }
                    )
                }
                // Only flips the local flag, so the next recomposition shows the create dialog in
                // place of this one.
                TextButton(onClick = { creating = true }, content = createNewPlaylistButton)
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss, content = playlistCancelButton) }
    )
}

/**
 * Asks for a playlist name. Create stays disabled while the name is blank, and the name is passed
 * as typed, without trimming. Closing after a create is left to the caller, as AddToPlaylistDialog
 * does.
 */
@Composable
internal fun CreatePlaylistDialog(onCreate: (String) -> Unit, onDismiss: () -> Unit) {
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = newPlaylistTitle,
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, label = playlistNameLabel, singleLine = true) },
        confirmButton = { TextButton(onClick = { onCreate(name) }, enabled = name.isNotBlank(), content = createButtonText) },
        dismissButton = { TextButton(onClick = onDismiss, content = playlistCancelButton) }
    )
}

/**
 * The order sets the cycle used by the speed menu item; the last entry wraps to the first.
 */
private val PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
/**
 * Indexed directly by the Player repeat modes, so the order must match REPEAT_MODE_OFF,
 * REPEAT_MODE_ONE and REPEAT_MODE_ALL (0, 1, 2).
 */
private val REPEAT_LABELS = listOf("Repeat off", "Repeat one", "Repeat all")
