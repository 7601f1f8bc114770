/*
 * Model browser tree node keyed by dbId, with its parent's id and a child count.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class ModelBrowserItem(
    val dbId: Long,
    val name: String,
    val isVisible: Boolean = true,
    val parent: Long,
    val childrenCount: Int,
    val children: List<ModelBrowserItem>?
) : ViewerDrawerItem(dbId) {

    /**
     * Reads childrenCount, not children, so this can be true while children is null.
     */
    val hasChildren: Boolean
        get() = childrenCount > 0

    /**
     * A parent id of 0 marks a root node.
     */
    fun isRootNode() = (parent == 0L)
}
