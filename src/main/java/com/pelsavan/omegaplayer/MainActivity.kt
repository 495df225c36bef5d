package com.pelsavan.omegaplayer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import com.pelsavan.omegaplayer.media.PlaybackConnection
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var playbackConnection: PlaybackConnection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { Text("x") }
    }
}
