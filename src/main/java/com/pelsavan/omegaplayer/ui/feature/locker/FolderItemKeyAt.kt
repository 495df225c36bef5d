package com.pelsavan.omegaplayer.ui.feature.locker

// Item-key lambda for items(): applies the key lambda to the item at the given index.
class FolderItemKeyAt(
    private val key: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * The key lambda must give each folder name a distinct key, because duplicates throw.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
