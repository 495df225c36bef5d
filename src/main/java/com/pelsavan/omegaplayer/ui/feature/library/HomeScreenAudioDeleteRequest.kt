/*
 * Takes the audio item at call time rather than at construction and stores it in
 * selectedAudioForDelete, replacing any earlier selection.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.AudioModel

class HomeScreenAudioDeleteRequest(private val selectedAudioForDelete: MutableState<AudioModel?>) : (AudioModel) -> Unit { override fun invoke(audio: AudioModel) { selectedAudioForDelete.value = audio } }
