/*
 * Draws the app mark as a fixed 40 dp orange circle with a bold white omega centred in it.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's mark: an omega on an orange disc. */
@Composable
fun ModernOmegaIcon() {
    // Size, then clip, then background: the fill is drawn inside the circular clip, so the corners
    // stay transparent.
    Box(
        modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(0xFFFF6600)),
        contentAlignment = Alignment.Center
    ) {
        // The explicit colour, size and weight override those fields of the titleLarge style.
        Text("Ω", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
}
