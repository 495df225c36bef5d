package com.pelsavan.omegaplayer.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.data.LockerDao
import com.pelsavan.omegaplayer.data.LockerSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.MessageDigest
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The vault: its PIN, whether it is open, and the locked files grouped by folder. */
@HiltViewModel
class LockerViewModel @Inject constructor(
    application: Application,
    val dao: LockerDao
) : AndroidViewModel(application) {
    val lockerSettings: StateFlow<LockerSettings?> =
        dao.getSettings().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _expandedFolder = MutableStateFlow<String?>(null)
    val expandedFolder: StateFlow<String?> = _expandedFolder.asStateFlow()

    /** The locked files by folder; the open folder closes once none of its files is left. */
    val groupedVideos: StateFlow<Map<String, List<LockedVideo>>> = dao.getLockedVideos()
        .map { videos -> videos.groupBy { it.folderName ?: UNSORTED_FOLDER } }
        .onEach { grouped -> _expandedFolder.update { it?.takeIf(grouped::containsKey) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val _isUnlocked = MutableStateFlow(false)
    val isUnlocked: StateFlow<Boolean> = _isUnlocked.asStateFlow()

    fun setExpandedFolder(folderName: String?) {
        _expandedFolder.value = folderName
    }

    /** Stores a 4-digit PIN with its security question; false when an entry is not valid. */
    fun initializeVault(pin: String, question: String, answer: String): Boolean {
        if (!isValidPin(pin) || question.isBlank() || answer.isBlank()) return false
        viewModelScope.launch {
            dao.saveSettings(
                LockerSettings(
                    pinHash = hash(pin),
                    securityQuestion = question.trim(),
                    securityAnswerHash = hash(answer.trim().lowercase())
                )
            )
            _isUnlocked.value = true
        }
        return true
    }

    /** Opens the vault when [pin] is the stored one. */
    fun verifyPin(pin: String): Boolean {
        val stored = lockerSettings.value?.pinHash
        val matches = !stored.isNullOrEmpty() && hash(pin) == stored
        if (matches) _isUnlocked.value = true
        return matches
    }

    /** Opens the vault after the device's biometric check has passed. */
    fun unlockWithBiometric() {
        if (!lockerSettings.value?.pinHash.isNullOrEmpty()) _isUnlocked.value = true
    }

    companion object {
        const val UNSORTED_FOLDER = "Unsorted"

        fun isValidPin(pin: String) = pin.length == 4 && pin.all { it.isDigit() }

        fun hash(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
