/*
 * Application class whose Hilt base class builds the app-wide component.
 */
package com.pelsavan.omegaplayer

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class OmegaPlayerApp : Hilt_OmegaPlayerApp()
