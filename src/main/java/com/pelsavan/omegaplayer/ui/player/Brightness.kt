package com.pelsavan.omegaplayer.ui.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Sets the screen brightness of the activity behind [context], from 0 (darkest) to 1. */
fun setBrightness(context: Context, brightness: Float) {
    val window = context.findActivity()?.window ?: return
    window.attributes = window.attributes.apply { screenBrightness = brightness.coerceIn(0f, 1f) }
}

/** The activity this context belongs to, looking through context wrappers. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
