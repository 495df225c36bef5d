/*
 * Callback that stores this folder name in folderToMoveToLocker; CheckPinForFolderMoveAction
 * passes it as the step after the PIN check.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState

internal class SetFolderToMoveToLockerAction(
    private val folderName: String,
    private val folderToMoveToLocker: MutableState<String?>
) : () -> Unit {
    override fun invoke() = setFolderToMoveToLocker(folderToMoveToLocker, folderName)
}
