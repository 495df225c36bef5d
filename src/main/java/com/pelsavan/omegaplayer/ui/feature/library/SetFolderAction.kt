/*
 * Routes a folder choice, which may be null, to the view model that owns the current tab.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

class SetFolderAction(
    private val pageTab: MediaTab,
    private val viewModel: VideoViewModel,
    private val folderName: String?,
    private val audioViewModel: AudioViewModel
) : () -> Unit {
    override fun invoke() {
        // Only VIDEOS reaches the video model, and every other tab falls through to the audio
        // model.
        when (pageTab) {
            MediaTab.VIDEOS -> viewModel.setSelectedFolder(folderName)
            else -> audioViewModel.setSelectedFolder(folderName)
        }
    }
}
