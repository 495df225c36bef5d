/*
 * Callback that stores this folder name in the shared folderToDelete state when invoked.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState

internal class SetFolderToDeleteAction(
    private val folderName: String,
    private val folderToDelete: MutableState<String?>
) : () -> Unit {
    override fun invoke() = setFolderToDelete(folderToDelete, folderName)
}
