/*
 * Key function that ignores its item and always returns null.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
