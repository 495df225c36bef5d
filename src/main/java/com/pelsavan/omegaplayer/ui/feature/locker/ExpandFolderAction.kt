/*
 * Zero-argument callback that, when invoked, asks the view model to expand the folder it was built
 * with.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import com.pelsavan.omegaplayer.viewmodel.LockerViewModel

internal class ExpandFolderAction(
    private val viewModel: LockerViewModel,
    private val folderName: String
) : () -> Unit {
    override fun invoke() {
        viewModel.setExpandedFolder(folderName)
    }
}
