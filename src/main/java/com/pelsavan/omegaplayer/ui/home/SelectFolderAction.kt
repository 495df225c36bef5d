/*
 * Callback that selects one folder in whichever view model matches the active tab: the video model
 * for VIDEOS, the audio model for every other tab.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

internal class SelectFolderAction(
    private val viewModel: VideoViewModel,
    private val folderName: String,
    private val audioViewModel: AudioViewModel,
    private val selectedTab: MutableState<MediaTab>
) : () -> Unit {
    override fun invoke() {
        if (readSelectedTab(selectedTab) == MediaTab.VIDEOS) viewModel.setSelectedFolder(folderName)
        else audioViewModel.setSelectedFolder(folderName)
    }
}
