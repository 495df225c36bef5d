/*
 * Key function that returns null for every item it is given.
 */
package com.pelsavan.omegaplayer.ui.feature.library

val NullItemKey: (Any) -> Any? = { null }
