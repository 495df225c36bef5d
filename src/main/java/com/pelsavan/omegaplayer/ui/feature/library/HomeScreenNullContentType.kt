/*
 * Content-type function that gives null for every item.
 */
package com.pelsavan.omegaplayer.ui.feature.library

val HomeScreenNullContentType = { _: Any? -> null }
