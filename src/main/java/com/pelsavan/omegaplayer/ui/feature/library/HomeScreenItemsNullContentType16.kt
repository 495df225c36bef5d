package com.pelsavan.omegaplayer.ui.feature.library

/**
 * Gives every item a null content type, so all these items share one type.
 */
internal object HomeScreenItemsNullContentType16 : Function1<Any?, Nothing?> {
  override fun invoke(p1: Any?): Nothing? = null
}
