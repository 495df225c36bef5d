/*
 * Holds fixed Compose content lambdas as vals of one object, so each lambda is built once when the
 * object is first used and the same instance is handed to dialog, button and list slots on every
 * recomposition. The receiver types follow the slots they fill: RowScope for button content, no
 * receiver for icons, titles, messages and one label, and LazyItemScope for a list item. No state
 * is kept; theme colors are read inside the lambdas when they compose, so they follow the current
 * theme. The lambdas do not depend on one another and can be read in any order.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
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
 * Cached composable lambdas used by the library screen's dialogs, buttons and list items.
 */
internal object LibraryScreenSingletons {
  /**
   * The RowScope receiver matches the content slot of Material 3 buttons, so this label can be
   * passed straight in as button content.
   */
  internal val setPinNowButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Set PIN Now")
  }

  /**
   * Each dialog has its own Cancel label even though the text is the same, so changing one
   * dialog's wording leaves the others unchanged.
   */
  internal val setPinCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  /**
   * A null contentDescription makes screen readers skip the icon, and the tint is a fixed ARGB
   * literal, so it stays the same in light and dark themes.
   */
  internal val pinRequiredIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      tint = Color(0xFFFF6600)
    )
  }

  internal val pinRequiredTitle: @Composable () -> Unit = {
    Text(text = "PIN Required")
  }

  /**
   * The wording is a literal here, so changing it means editing this val.
   */
  internal val pinRequiredMessage: @Composable () -> Unit = {
    Text(text =
        "Please set a security PIN in the Locker tab before moving items to the private vault."
        )
  }

  internal val deleteFolderButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Delete")
  }

  internal val deleteFolderCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  /**
   * MaterialTheme.colorScheme.error is read when the lambda composes, not when the object is
   * created, so the tint follows whichever theme wraps the dialog.
   */
  internal val deleteFolderIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.error
    )
  }

  internal val deleteVideoButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Delete")
  }

  internal val deleteVideoCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  internal val deleteVideoIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.error
    )
  }

  /**
   * fillMaxWidth gives the Text the full dialog width, and only then does TextAlign.Center have
   * room to center the title; without it the Text wraps its content and stays at the start.
   */
  internal val deleteVideoTitle: @Composable () -> Unit = {
    Text(
      text = "Delete Video",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  internal val deleteAudioButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Delete")
  }

  internal val deleteAudioCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  internal val deleteAudioIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.error
    )
  }

  internal val deleteAudioTitle: @Composable () -> Unit = {
    Text(
      text = "Delete Audio",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  internal val moveFolderButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Move")
  }

  internal val moveFolderCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  internal val moveVideoButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Move")
  }

  internal val moveVideoCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  /**
   * Both move icons use the Lock image with the same fixed literal tint, so a color change must be
   * made in both moveVideoIcon and moveAudioIcon.
   */
  internal val moveVideoIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      tint = Color(0xFF71717A)
    )
  }

  internal val moveToLockerTitle: @Composable () -> Unit = {
    Text(
      text = "Move to Locker?",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * Centered text without fillMaxWidth centers each wrapped line within the Text's own width.
   */
  internal val moveToLockerMessage: @Composable () -> Unit = {
    Text(text =
        "Please allow MEDIA MANAGEMENT Permission in app settings for smoother locking experience.",
        textAlign = TextAlign.Center)
  }

  /**
   * Declaration order here has no effect; which label appears where depends only on the slot it is
   * passed to.
   */
  internal val moveAudioCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancel")
  }

  internal val moveAudioButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Move")
  }

  internal val moveAudioIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      tint = Color(0xFF71717A)
    )
  }

  internal val moveAudioTitle: @Composable () -> Unit = {
    Text(
      text = "Move Audio to Locker?",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * size(38.dp) replaces the Icon's default size, and the AutoMirrored arrow flips in
   * right-to-left layouts.
   */
  internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
      contentDescription = null,
      modifier = Modifier.size(38.dp),
      tint = MaterialTheme.colorScheme.primary
    )
  }

  internal val closeIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = null
    )
  }

  internal val searchIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary
    )
  }

  internal val newPlaylistIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.AddCircle,
      contentDescription = null
    )
  }

  /**
   * Unlike the other labels, this one has no RowScope receiver, so its type fits only slots
   * declared as plain composable lambdas.
   */
  internal val grantAccessButtonLabel: @Composable () -> Unit = {
    Text(text = "Grant Access")
  }

  /**
   * The LazyItemScope receiver is what makes fillParentMaxSize available; it sizes the Box to the
   * lazy list's viewport so the message sits in the middle of an empty list.
   */
  internal val noPlaylistsItem: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier.fillParentMaxSize(),
      contentAlignment = Alignment.Center
    ) {
      // onSurfaceVariant is read from the theme at composition time, so the message color changes
      // along with the theme.
      Text(
        text = "No playlists yet",
        color = MaterialTheme.colorScheme.onSurfaceVariant
      )
    }
  }
}
