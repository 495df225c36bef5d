/*
 * Opens a folder by forwarding its name to setSelectedFolder on the view model that matches the
 * page tab.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

class HomeScreenFolderSelectAction(
    private val pageTab: MediaTab,
    private val viewModel: VideoViewModel,
    private val folderName: String,
    private val audioViewModel: AudioViewModel,
) : () -> Unit {
    override fun invoke() {
        // Only VIDEOS routes to the video view model; every other tab value, not just audio, falls
        // through to audioViewModel.
        if (pageTab == MediaTab.VIDEOS) viewModel.setSelectedFolder(folderName) else audioViewModel.setSelectedFolder(folderName)
    }
}
