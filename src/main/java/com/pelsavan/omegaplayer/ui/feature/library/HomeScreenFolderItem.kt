/*
 * Renders one folder row in a lazy list, invoked for each index, showing the folder name with its
 * media count from filteredFolders. Play, delete and locker handlers are built once per row
 * through remember. Delete and locker receive the screen's shared MutableState holders, and play
 * receives both view models and the current tab.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.pelsavan.omegaplayer.data.LockerSettings
import com.pelsavan.omegaplayer.ui.feature.library.components.FolderListItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

class HomeScreenFolderItem(
    private val items: List<String>,
    private val filteredFolders: Map<String, Int>,
    private val pageTab: MediaTab,
    private val viewModel: VideoViewModel,
    private val audioViewModel: AudioViewModel,
    private val lockerSettings: State<LockerSettings>?,
    private val folderToDelete: MutableState<String?>,
    private val folderToMoveToLocker: MutableState<String?>,
    private val showSetPinDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val folderName = items[index]
        // A folder name missing from the map shows a count of 0 instead of failing.
        val folderMediaCount = filteredFolders[folderName] ?: 0

        // The play handler is rebuilt whenever the tab, either view model or the folder changes.
        val onPlay = remember(pageTab, viewModel, folderName, audioViewModel) { onFolderPlay(pageTab, viewModel, folderName, audioViewModel) }
        val onDelete = remember(folderName) { onFolderDelete(folderName, folderToDelete) }
        // The key is the State holder itself, so a new LockerSettings value inside the same holder
        // does not rebuild this handler.
        val onLocker = remember(lockerSettings, folderName) {
            onFolderLocker(
                folderName,
                folderToMoveToLocker,
                lockerSettings,
                showSetPinDialog
            )
        }

        FolderListItem(
            folderName = folderName,
            mediaCount = folderMediaCount,
            onPlayClick = onPlay,
            onDeleteClick = onDelete,
            onLockerClick = onLocker
        )
    }
}
