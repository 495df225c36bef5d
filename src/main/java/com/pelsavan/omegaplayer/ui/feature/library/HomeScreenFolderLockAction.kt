/*
 * Starts the folder lock flow: each call wraps the folder name in a new HomeScreenFolderMoveAction
 * and hands it, with lockerSettings and showSetPinDialog, to checkPinAndProceed, leaving
 * folderToMoveToLocker to that move action.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.pelsavan.omegaplayer.data.LockerSettings

class HomeScreenFolderLockAction(
    private val folderName: String,
    private val folderToMoveToLocker: MutableState<String?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        checkPinAndProceed(lockerSettings, showSetPinDialog, HomeScreenFolderMoveAction(folderName, folderToMoveToLocker))
    }
}
