/*
 * Content-type function that returns null for every item.
 */
package com.ixlebex.android.files

object FolderViewNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
