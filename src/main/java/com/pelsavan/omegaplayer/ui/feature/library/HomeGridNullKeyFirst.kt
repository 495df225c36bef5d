package com.pelsavan.omegaplayer.ui.feature.library

/** Grid item lambda that yields null for every item. */
object HomeGridNullKeyFirst : (Any?) -> Any? {
    /**
     * Ignores its argument and returns null for any input, including null.
     */
    override fun invoke(item: Any?): Any? = null
}
