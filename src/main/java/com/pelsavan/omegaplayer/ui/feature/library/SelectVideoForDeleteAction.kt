/*
 * A click callback that puts one video into the shared delete-selection state, replacing any
 * earlier pick.
 */
package com.pelsavan.omegaplayer.ui.feature.library

import androidx.compose.runtime.MutableState
import com.pelsavan.omegaplayer.data.VideoModel

class SelectVideoForDeleteAction(
    private val video: VideoModel,
    private val selectedVideoForDelete: MutableState<VideoModel?>
) : () -> Unit {
    override fun invoke() {
        selectedVideoForDelete.value = video
    }
}
