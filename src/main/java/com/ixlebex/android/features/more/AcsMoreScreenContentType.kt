/*
 * Maps a list index to a content type by applying contentType to the item at that index.
 */
package com.ixlebex.android.features.more

internal class AcsMoreScreenContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
