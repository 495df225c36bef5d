package com.pelsavan.omegaplayer.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The vault's single settings row; the PIN and the answer are kept as hashes. */
@Entity(tableName = "locker_settings")
data class LockerSettings(
    @PrimaryKey val id: Int = 0,
    val pinHash: String = "",
    val securityQuestion: String = "",
    val securityAnswerHash: String = ""
)
