/*
 * Names the two media kinds, videos and audios, as enum constants.
 */
package com.pelsavan.omegaplayer.ui.home

enum class MediaTab {
    VIDEOS, AUDIOS
}
