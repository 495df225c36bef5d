package com.pelsavan.omegaplayer.ui.feature.library

/** Maps a grid index to the key of the item at that position. */
class FolderItemKey(
    private val key: (Any?) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    /**
     * The key depends on the item, not its position; index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
