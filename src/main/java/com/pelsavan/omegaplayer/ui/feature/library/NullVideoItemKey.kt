/*
 * Key function for video items that always returns null, whatever the item.
 */
package com.pelsavan.omegaplayer.ui.feature.library

val NullVideoItemKey: (Any) -> Any? = { null }
