package com.pelsavan.omegaplayer.ui.feature.library

// ==========================================
// Enums
// ==========================================

enum class MediaTab { VIDEOS, AUDIOS, PLAYLISTS }
