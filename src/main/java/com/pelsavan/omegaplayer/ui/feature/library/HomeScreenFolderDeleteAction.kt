/*
 * Marks a folder for deletion by writing its captured name into folderToDelete when invoked;
 * nothing is deleted here.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

class HomeScreenFolderDeleteAction(
    private val folderName: String,
    private val folderToDelete: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        folderToDelete.value = folderName
    }
}
