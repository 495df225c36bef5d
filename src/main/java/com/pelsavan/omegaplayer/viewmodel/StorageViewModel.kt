/*
 * Tracks whether the app holds the permission to read media for this device's Android version. The
 * permission set depends on the SDK level, the flow is checked once at construction, and
 * refreshPermission repeats the check, since nothing updates the flow by itself when a grant
 * changes.
 */
package com.pelsavan.omegaplayer.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the app may read the device's videos and audio. */
@HiltViewModel
class StorageViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {
    val requiredPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    /**
     * Must stay below requiredPermissions: initializers run in declaration order, so
     * checkPermission would otherwise read an array that is not yet set.
     */
    private val _hasPermission = MutableStateFlow(checkPermission())
    val hasPermission: StateFlow<Boolean> = _hasPermission.asStateFlow()

    fun refreshPermission() {
        _hasPermission.value = checkPermission()
    }

    /**
     * True only when every permission in the set is granted; one missing grant makes it false.
     */
    private fun checkPermission(): Boolean = requiredPermissions.all {
        ContextCompat.checkSelfPermission(getApplication(), it) == PackageManager.PERMISSION_GRANTED
    }
}
