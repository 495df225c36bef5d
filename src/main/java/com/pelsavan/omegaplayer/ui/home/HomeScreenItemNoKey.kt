package com.pelsavan.omegaplayer.ui.home

/**
 * Key function that returns null for every item, whatever is passed.
 */
object HomeScreenItemNoKey  : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
