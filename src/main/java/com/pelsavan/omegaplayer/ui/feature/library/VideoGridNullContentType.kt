/*
 * Maps any video grid item to a null content type.
 */
package com.pelsavan.omegaplayer.ui.feature.library

internal object VideoGridNullContentType : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
