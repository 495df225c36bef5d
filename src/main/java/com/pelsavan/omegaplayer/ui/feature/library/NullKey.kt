/*
 * A key function that returns null as the key for every item.
 */
package com.pelsavan.omegaplayer.ui.feature.library

object NullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
