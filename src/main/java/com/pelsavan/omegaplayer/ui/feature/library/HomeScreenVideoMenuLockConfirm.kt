/*
 * Confirm step for the menu lock path: stores the captured video in selectedVideoForLocker, the
 * same write HomeScreenVideoLockConfirm makes.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState

import com.pelsavan.omegaplayer.data.VideoModel

class HomeScreenVideoMenuLockConfirm(private val video: VideoModel, private val selectedVideoForLocker: MutableState<VideoModel?>) : () -> Unit {
    override fun invoke() { selectedVideoForLocker.value = video }
}
