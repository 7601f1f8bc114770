/*
 * Turns a lazy-list index into a content type by applying contentType to items[index].
 */
package com.ixlebex.android.issues.type

class TypesItemsContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
