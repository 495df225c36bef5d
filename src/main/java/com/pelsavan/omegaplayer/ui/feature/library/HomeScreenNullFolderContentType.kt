/*
 * Content-type function that gives null for every item.
 */
package com.pelsavan.omegaplayer.ui.feature.library

val HomeScreenNullFolderContentType = { _: Any? -> null }
