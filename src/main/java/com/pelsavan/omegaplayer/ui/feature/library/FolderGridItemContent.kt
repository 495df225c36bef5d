/*
 * Renders one cell of the folder grid. The index picks a folder path from items, and the path's
 * media count is looked up in filteredFolders. A remembered FolderCardClick serves as the cell's
 * click handler.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.pelsavan.omegaplayer.ui.feature.library.components.FolderGridItem
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

/** Grid item content for the folder grid: count from filteredFolders, click via a remembered FolderCardClick. */
class FolderGridItemContent(
    private val items: List<String>,
    private val filteredFolders: Map<String, Int>,
    private val pageTab: MediaTab,
    private val viewModel: VideoViewModel,
    private val audioViewModel: AudioViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val folderPath = items[index]
        // A path with no entry in filteredFolders shows a count of 0.
        val itemCount = filteredFolders[folderPath] ?: 0
        // The handler is keyed on all four inputs, so recomposition reuses it until the tab, the
        // path or either view model changes.
        val onClick: () -> Unit = remember(pageTab, viewModel, folderPath, audioViewModel) {
            FolderCardClick(pageTab, viewModel, folderPath, audioViewModel)
        }
        FolderGridItem(folderPath = folderPath, itemCount = itemCount, onClick = onClick)
    }
}
