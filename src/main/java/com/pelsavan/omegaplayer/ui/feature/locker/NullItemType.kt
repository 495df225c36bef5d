package com.pelsavan.omegaplayer.ui.feature.locker

// Item-content-type lambda for items(). Returns null so Compose falls back to
// the default content type.
object NullItemType : (Any?) -> Nothing? {
    /**
     * With null returned for every item, any composition can be reused for any other.
     */
    override fun invoke(item: Any?): Nothing? = null
}
