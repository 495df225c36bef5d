/*
 * Final step of the folder lock flow: stores the captured folder name in folderToMoveToLocker,
 * replacing any earlier value.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

class HomeScreenFolderMoveAction(
    private val folderName: String,
    private val folderToMoveToLocker: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        folderToMoveToLocker.value = folderName
    }
}
