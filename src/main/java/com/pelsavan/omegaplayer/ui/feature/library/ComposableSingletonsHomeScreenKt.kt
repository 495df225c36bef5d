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
 * Cached composable lambdas used by the home screen's dialogs, buttons and list items.
 */
internal object `ComposableSingletons$HomeScreenKt` {
  /**
   * The RowScope receiver matches button content slots. These values fit only where a RowScope
   * content lambda is expected.
   */
  internal val `lambda$_2009995699`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Set PIN Now")
  }

  /**
   * Each val is its own instance even when its content matches another, such as the repeated
   * "Cancel". Editing one leaves the other dialogs unchanged.
   */
  internal val `lambda$_1810977826`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  /**
   * A fixed ARGB literal with full alpha, so this tint ignores the theme. The delete icons use
   * colorScheme.error and follow light and dark schemes.
   */
  internal val `lambda$386822874`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      tint = Color(0xFFFF6600)
    )
  }

  internal val `lambda$1439859641`: @Composable() (() -> Unit) = {
    Text(text = "PIN Required")
  }

  internal val `lambda$_1802070888`: @Composable() (() -> Unit) = {
    Text(text =
        "Please set a security PIN in the Locker tab before moving items to the private vault."
        )
  }

  internal val `lambda$1537842820`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Delete")
  }

  internal val `lambda$_479509547`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  /**
   * contentDescription is null, so screen readers skip this icon. The dialog's text carries the
   * meaning.
   */
  internal val `lambda$_1516946479`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.error
    )
  }

  internal val `lambda$81429765`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Delete")
  }

  internal val `lambda$_1935922602`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  internal val `lambda$1321607762`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.error
    )
  }

  /**
   * textAlign only centers text within the Text's own width. Without fillMaxWidth, this title
   * would sit at the start of the dialog's title slot.
   */
  internal val `lambda$_322341007`: @Composable() (() -> Unit) = {
    Text(
      text = "Delete Video",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  internal val `lambda$_1374983290`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Delete")
  }

  internal val `lambda$902631639`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  internal val `lambda$_134805293`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Delete,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.error
    )
  }

  internal val `lambda$_1778754062`: @Composable() (() -> Unit) = {
    Text(
      text = "Delete Audio",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  internal val `lambda$1463570951`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Move")
  }

  internal val `lambda$_553781416`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  internal val `lambda$7157896`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Move")
  }

  internal val `lambda$_2010194471`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  /**
   * Shares its Lock image with the PIN dialog icon but uses a different fixed tint, so the two are
   * kept separate.
   */
  internal val `lambda$1247335893`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      tint = Color(0xFF71717A)
    )
  }

  internal val `lambda$_396612876`: @Composable() (() -> Unit) = {
    Text(
      text = "Move to Locker?",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * Centered to match the centered "Move to Locker?" title. This text has no fillMaxWidth, so
   * centering applies only across its own wrapped lines.
   */
  internal val `lambda$_2040561645`: @Composable() (() -> Unit) = {
    Text(text =
        "Please allow MEDIA MANAGEMENT Permission in app settings for smoother locking experience.",
        textAlign = TextAlign.Center)
  }

  internal val `lambda$828359770`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Cancel")
  }

  internal val `lambda$_1449255159`: @Composable() (RowScope.() -> Unit) = {
    Text(text = "Move")
  }

  internal val `lambda$_209077162`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Lock,
      contentDescription = null,
      tint = Color(0xFF71717A)
    )
  }

  internal val `lambda$_1853025931`: @Composable() (() -> Unit) = {
    Text(
      text = "Move Audio to Locker?",
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Center,
      fontWeight = FontWeight.Bold
    )
  }

  /**
   * Sized to 38.dp, larger than the Material3 default icon size of 24.dp. The other icons here
   * keep the default.
   */
  internal val `lambda$_1317973469`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
      contentDescription = null,
      modifier = Modifier.size(38.dp),
      tint = MaterialTheme.colorScheme.primary
    )
  }

  internal val `lambda$2005607398`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = null
    )
  }

  internal val `lambda$_1476981152`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = null,
      tint = MaterialTheme.colorScheme.primary
    )
  }

  internal val `lambda$1413893153`: @Composable() (() -> Unit) = {
    Icon(
      imageVector = Icons.Default.AddCircle,
      contentDescription = null
    )
  }

  internal val `lambda$595997792`: @Composable() (() -> Unit) = {
    Text(text = "Grant Access")
  }

  /**
   * fillParentMaxSize is only available in LazyItemScope. It sizes this item to the list's
   * viewport, so the empty-state text sits centered in the visible list area rather than at the
   * top.
   */
  internal val `lambda$1451081869`: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier.fillParentMaxSize(),
      contentAlignment = Alignment.Center
    ) {
      Text(
        text = "No playlists yet",
        color = MaterialTheme.colorScheme.onSurfaceVariant
      )
    }
  }
}
