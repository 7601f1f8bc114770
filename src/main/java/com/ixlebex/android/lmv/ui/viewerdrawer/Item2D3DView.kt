/*
 * Tree node for a drawer view entry; children nest recursively and may be null.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class Item2D3DView(
    override val id: Long,
    val name: String,
    val guid: String,
    val type: String,
    val role: String?,
    val order: Int,
    val children: List<Item2D3DView>?
) : ViewerDrawerItem(id) {

    /**
     * Only an exact, case-sensitive role of "3d" counts; a null role gives false.
     */
    fun is3DView() = (role == "3d")
}
