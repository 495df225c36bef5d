/*
 * Builds a click callback for one folder that goes through checkPinAndProceed with the locker
 * settings and the set-PIN dialog flag, passing a follow-up action that marks this folder for
 * moving to the locker.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pelsavan.omegaplayer.data.LockerSettings

internal class CheckPinForFolderMoveAction(
    private val folderName: String,
    private val folderToMoveToLocker: MutableState<String?>,
    private val lockerSettings: State<LockerSettings?>,
    private val showSetPinDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The follow-up is only constructed here; checkPinAndProceed decides whether it runs.
        checkPinAndProceed(
            lockerSettings,
            showSetPinDialog,
            SetFolderToMoveToLockerAction(folderName, folderToMoveToLocker)
        )
    }
}
