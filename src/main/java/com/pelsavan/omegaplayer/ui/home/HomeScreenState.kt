package com.pelsavan.omegaplayer.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelsavan.omegaplayer.data.AudioModel
import com.pelsavan.omegaplayer.data.VideoModel

/** The app's mark: an omega on an orange disc. */
@Composable
fun ModernOmegaIcon() {
    Box(
        modifier = Modifier.size(40.dp).clip(CircleShape).background(Color(0xFFFF6600)),
        contentAlignment = Alignment.Center
    ) {
        Text("Ω", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
    }
}

internal fun readSelectedTab(selectedTab: MutableState<MediaTab>): MediaTab = selectedTab.value

internal fun setFolderToDelete(folderToDelete: MutableState<String?>, folderName: String) {
    folderToDelete.value = folderName
}

internal fun setFolderToMoveToLocker(folderToMoveToLocker: MutableState<String?>, folderName: String) {
    folderToMoveToLocker.value = folderName
}

internal fun setSelectedAudioForDelete(selectedAudioForDelete: MutableState<AudioModel?>, audio: AudioModel) {
    selectedAudioForDelete.value = audio
}

internal fun setSelectedAudioForLocker(selectedAudioForLocker: MutableState<AudioModel?>, audio: AudioModel) {
    selectedAudioForLocker.value = audio
}

internal fun setSelectedVideoForDelete(selectedVideoForDelete: MutableState<VideoModel?>, video: VideoModel) {
    selectedVideoForDelete.value = video
}

internal fun setSelectedVideoForLocker(selectedVideoForLocker: MutableState<VideoModel?>, video: VideoModel) {
    selectedVideoForLocker.value = video
}

internal fun setIsProcessing(isProcessing: MutableState<Boolean>, value: Boolean) {
    isProcessing.value = value
}

internal fun setAudioPendingMove(audioPendingMove: MutableState<AudioModel?>, audio: AudioModel) {
    audioPendingMove.value = audio
}
