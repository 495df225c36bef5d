/*
 * Final step of the audio lock flow: invoking it stores the captured audio in
 * selectedAudioForLocker, replacing any item already there.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.AudioModel

class HomeScreenAudioLockConfirm(private val audio: AudioModel, private val selectedAudioForLocker: MutableState<AudioModel?>) : () -> Unit { override fun invoke() { selectedAudioForLocker.value = audio } }
