/*
 * Holds the locker screen's fixed icons and text labels as top-level composable lambdas, so
 * callers can pass the same instances into slot parameters instead of creating new lambdas on each
 * recomposition.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.ReplayCircleFilled
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// ==========================================
// 1. Static composable lambdas of the locker screen
// ==========================================

internal val fingerprintIcon = @Composable {
    // The fingerprint icon is drawn at 32 dp, while the other icons keep the Icon default size.
    Icon(Icons.Default.Fingerprint, "Fingerprint Unlock", Modifier.size(32.dp))
}

internal val pinLabel = @Composable { Text("4-digit PIN") }

internal val securityQuestionLabel = @Composable { Text("Security Question") }

internal val securityQuestionPlaceholder = @Composable { Text("e.g. First pet's name") }

internal val answerLabel = @Composable { Text("Answer") }

/**
 * Typed with a RowScope receiver, so it fits row-content slots such as a button's content
 * parameter.
 */
internal val initializeVaultLabel: @Composable RowScope.() -> Unit = {
    Text("Initialize Vault", fontWeight = FontWeight.Bold)
}

internal val backIcon = @Composable { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }

/**
 * The tint reads the theme's secondary color when invoked, so it follows the current
 * MaterialTheme.
 */
internal val refreshIcon = @Composable {
    Icon(
        Icons.Default.ReplayCircleFilled,
        "Refresh",
        tint = MaterialTheme.colorScheme.secondary
    )
}

internal val unlockFolderIcon = @Composable {
    Icon(
        Icons.Default.LockOpen,
        "Unlock Folder",
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * Same icon and tint as unlockFolderIcon; only the content description differs.
 */
internal val unlockIcon = @Composable {
    Icon(
        Icons.Default.LockOpen,
        "Unlock",
        tint = MaterialTheme.colorScheme.primary
    )
}
