/*
 * Renders one audio cell of a lazy grid. Given a cell index, it takes that entry from the shared
 * item list, builds an audio grid item for it, and wires the item's lock, delete and
 * add-to-playlist actions to state holders the caller owns. These actions only write to the
 * MutableState objects passed in, so the screen that reads those holders decides which dialog or
 * flow follows.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.ui.feature.library.components.AudioGridItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel

/**
 * The grid calls an instance with its item scope, the cell index, its composer and a change mask.
 * Every entry reached by index must be an AudioModel, or the cast in invoke throws.
 */
class AudioItemContent(
    private val items: List<*>,
    private val audioViewModel: AudioViewModel,
    private val onAudioClick: (AudioModel) -> Unit,
    private val lockerSettingsDelegate: State<LockerSettings>,
    private val selectedAudioForLockerDelegate: MutableState<AudioModel?>,
    private val showSetPinDialogDelegate: MutableState<Boolean>,
    private val selectedAudioForDeleteDelegate: MutableState<AudioModel?>,
    private val mediaPendingPlaylistDelegate: MutableState<List<AudioModel>>,
    private val showAddToPlaylistDialogDelegate: MutableState<Boolean>
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    /**
     * These are property delegates, so each read and write goes straight to the caller's State
     * objects. A value assigned here is seen by anything else that reads the same holder.
     */
    private val lockerSettings by lockerSettingsDelegate
    private var selectedAudioForLocker by selectedAudioForLockerDelegate
    private var showSetPinDialog by showSetPinDialogDelegate
    private var selectedAudioForDelete by selectedAudioForDeleteDelegate
    private var mediaPendingPlaylist by mediaPendingPlaylistDelegate
    private var showAddToPlaylistDialog by showAddToPlaylistDialogDelegate

    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        val audio = items[index] as AudioModel
        val content: @Composable () -> Unit = {
        AudioGridItem(
            audio = audio,
            viewModel = audioViewModel,
            onClick = onAudioClick,
            onAddToLocker = {
                selectedAudioForLocker = audio
                // A PIN has to be set before anything can be locked
                if (lockerSettings.pin.isEmpty()) showSetPinDialog = true
                else toggleAudioLock(audio, lockerSettings)
            },
            onDelete = { selectedAudioForDelete = audio },
            onAddToPlaylist = {
                mediaPendingPlaylist = listOf(audio)
                showAddToPlaylistDialog = true
            },
        )
        }
        // The grid passes its composer in, so the composable body is run with it directly.
        @Suppress("UNCHECKED_CAST")
        val body = content as (Composer, Int) -> Unit
        body(composer, 0)
    }
}
