package com.pelsavan.omegaplayer.ui.feature.locker

// Content-type lambda for items(): applies the content-type lambda to the item at the given index.
class FolderItemContentTypeAt(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    /**
     * Folder cells that share a content type can reuse compositions while scrolling.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
