/*
 * Item key function that ignores its argument and always yields null.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

object DefaultItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
