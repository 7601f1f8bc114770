/*
 * Immutable drawer state: each change returns a copy, and the last entry of the content stack
 * decides what the drawer shows.
 */
package com.ixlebex.elephant.uistate.drawer

import kotlin.reflect.KClass

data class DrawerState(
    val isPresented: Boolean = false,
    val isLoading: Boolean = false,
    val contentStack: List<DrawerContent> = emptyList(),
    val searchQuery: String = ""
) {

    /**
     * Presents the drawer and appends the passed content to the existing content stack
     */
    fun pushDrawerContent(content: DrawerContent): DrawerState {
        return copy(
            isPresented = true,
            contentStack = contentStack + content
        )
    }

    /**
     * Compares the exact runtime class of the top entry, so a subclass does not match; an empty
     * stack yields false.
     */
    fun isContentDisplayed(content: KClass<*>) = contentStack.lastOrNull()?.let { it::class == content } ?: false

    /**
     * Gives the root id only when the top entry is a model browser; entries deeper in the stack
     * are ignored.
     */
    val currentModelBrowserRootId: UInt?
        get() {
            val drawerContent = contentStack.lastOrNull()
            return if (drawerContent is DrawerContent.ModelBrowser) {
                drawerContent.rootId
            } else {
                null
            }
        }

}
