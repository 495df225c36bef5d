/*
 * Holds ready-made composable lambdas (button labels, dialog titles and bodies, icons) as
 * properties of one object, so callers pass the same instance to dialog and button slots on every
 * recomposition instead of building a new lambda each time. Labels typed with a RowScope receiver
 * fit the content slot of Material3 buttons, while plain no-argument lambdas fit icon, title and
 * text slots. Entries that read MaterialTheme resolve their colours where they are invoked, so
 * they follow the theme in effect at that call site. Several entries render identical content, so
 * a wording change has to be made in each copy.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each property is created once, when the object is first accessed, and is never reassigned, so
 * every read returns the same lambda instance.
 */
internal object HomeScreenSingletons {
    /**
     * The RowScope receiver lets this be passed straight to a button's content slot; it cannot be
     * invoked outside a RowScope.
     */
    val setPinNowButtonLabel: @Composable RowScope.() -> Unit = { Text("Set PIN Now") }
    val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it
     * and only the dialog text is announced.
     */
    val lockIconPrimary: @Composable () -> Unit = {
        Icon(Icons.Default.Lock, contentDescription = null, tint = Color(0xFFFF6600))
    }
    val pinRequiredTitle: @Composable () -> Unit = { Text("PIN Required") }
    /**
     * This body text names the Locker tab, so it must stay in step with the label of that tab if
     * that is renamed.
     */
    val pinRequiredMessage: @Composable () -> Unit = { Text("Please set a security PIN in the Locker tab before moving items to the private vault.") }
    val deleteButtonLabel: @Composable RowScope.() -> Unit = { Text("Delete") }
    val cancelDialogButtonLabel: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val deleteIconTinted: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
    /**
     * Same output as deleteButtonLabel but a separate instance; changing one does not change the
     * other.
     */
    val deleteButtonLabel2: @Composable RowScope.() -> Unit = { Text("Delete") }
    val cancelButtonLabel3: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val deleteIconTinted2: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
    /**
     * fillMaxWidth is needed for TextAlign.Center to have a visible effect, because without it the
     * Text is only as wide as its content.
     */
    val deleteVideoTitle: @Composable () -> Unit = {
        Text(
            "Delete Video",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
    val deleteButtonLabel3: @Composable RowScope.() -> Unit = { Text("Delete") }
    val cancelButtonLabel4: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val deleteIconTinted3: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
    val deleteAudioTitle: @Composable () -> Unit = {
        Text(
            "Delete Audio",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
    val moveButtonLabel: @Composable RowScope.() -> Unit = { Text("Move") }
    val cancelButtonLabel5: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val moveButtonLabel2: @Composable RowScope.() -> Unit = { Text("Move") }
    val cancelButtonLabel6: @Composable RowScope.() -> Unit = { Text("Cancel") }
    /**
     * Unlike the PIN dialog's lock icon, this one has a contentDescription, so screen readers
     * announce "Locker".
     */
    val lockerIconTinted: @Composable () -> Unit = {
        Icon(Icons.Default.Lock, contentDescription = "Locker", tint = Color(0xFF71717A))
    }
    val moveToLockerTitle: @Composable () -> Unit = {
        Text(
            "Move to Locker?",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
    /**
     * Puts a single centred hint in a full-width column; with only one child, Arrangement.Top just
     * pins it to the top of whatever height the slot gives.
     */
    val moveAudioLockerColumn: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Please allow MEDIA MANAGEMENT Permission in app settings for smoother locking experience.",
                textAlign = TextAlign.Center
            )
        }
    }
    val moveButtonLabel3: @Composable RowScope.() -> Unit = { Text("Move") }
    val cancelButtonLabel7: @Composable RowScope.() -> Unit = { Text("Cancel") }
    val lockerIconTinted2: @Composable () -> Unit = {
        Icon(Icons.Default.Lock, contentDescription = "Locker", tint = Color(0xFF71717A))
    }
    val moveAudioToLockerTitle: @Composable () -> Unit = {
        Text(
            "Move Audio to Locker?",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
    /**
     * At 38.dp this icon is larger than the default icon size, so any touch target around it must
     * be at least that big.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier.size(38.dp),
            tint = Color(0xFFFF6600)
        )
    }
    /**
     * Draws nothing; it suits a required composable slot that should stay visibly empty while
     * still getting a stable instance.
     */
    val emptyLambda: @Composable () -> Unit = {}
    val searchIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null, tint = Color(0xFFFF6600))
    }
    /**
     * This icon has no explicit tint, so it takes the current content colour of its container.
     */
    val clearSearchIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Clear search")
    }
    val grantAccessLabel: @Composable () -> Unit = { Text("Grant Access") }
    val addCircleIcon: @Composable () -> Unit = { Icon(Icons.Default.AddCircle, contentDescription = null) }
    /**
     * The Box adds centring only; the folder icon keeps its fixed 32.dp size regardless of how
     * large the Box is made.
     */
    val folderBox: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                Icons.Default.Folder,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = Color(0xFFFF9800)
            )
        }
    }
    /**
     * Tinted from onSurfaceVariant, so it changes with the active colour scheme, unlike the
     * fixed-colour icons above.
     */
    val moreVertIcon: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, contentDescription = "Folder options", tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    val moveToLockerLabel: @Composable () -> Unit = { Text("Move to Locker") }
    val lockIcon: @Composable () -> Unit = { Icon(Icons.Default.Lock, contentDescription = null) }
    val deleteFolderLabel: @Composable () -> Unit = { Text("Delete Folder", color = MaterialTheme.colorScheme.error) }
    val deleteIconFolder: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
    /**
     * copy(alpha = 0.6f) keeps the theme colour's RGB and only lowers opacity, giving a muted
     * 20.dp action icon; the next three entries use the same size and tint so a row of actions
     * looks uniform.
     */
    val deleteIconSmall: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            contentDescription = "Delete",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
        )
    }
    val moveToLockerIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Lock,
            contentDescription = "Move to Locker",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
        )
    }
    /**
     * Draws the same lock image as moveToLockerIcon but is announced as "Lock" rather than "Move
     * to Locker".
     */
    val lockIconSmall: @Composable () -> Unit = {
        Icon(
            Icons.Default.Lock,
            contentDescription = "Lock",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
        )
    }
    val audioDeleteIconSmall: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            contentDescription = "Delete",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
        )
    }
    /**
     * Places ModernOmegaIcon in the top-start corner with 16.dp of padding on every side, so it
     * sits 16.dp in from both the top and start edges of its container.
     */
    val modernOmegaIconBox: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
            ModernOmegaIcon()
        }
    }
}
