/*
 * A content-type function that returns null for any item it is given.
 */
package com.pelsavan.omegaplayer.ui.feature.library

object NullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
