/*
 * Content-type function that yields null for every item, whatever it is.
 */
package com.pelsavan.omegaplayer.ui.home

internal object NullContentTypeLambda : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
