/*
 * Defines the drawer actions and reduces each one, together with the app state, into a new drawer
 * state copy.
 */
package com.ixlebex.elephant.uistate.drawer

import com.ixlebex.elephant.uistate.ElephantState

sealed class DrawerAction {
    companion object {
        /**
         * The content stack survives closing when a pin is selected or the top entry is asset
         * content.
         */
        private fun keepStack(state: ElephantState) = state.hasPinSelected
                || state.drawerState.contentStack.lastOrNull() is DrawerContent.Assets

        /**
         * Returns a modified copy of the current drawer state; the input state itself is not
         * changed.
         */
        fun handleAction(drawerAction: DrawerAction, state: ElephantState): DrawerState {
            val ds = state.drawerState
            return when (drawerAction) {
                // Dropping from an empty stack yields an empty stack, so Back at the root does
                // nothing.
                Back -> ds.copy(contentStack = ds.contentStack.dropLast(1))
                ClearSearch -> ds.copy(searchQuery = "")
                Dismiss -> ds.copy(
                    isPresented = false,
                    contentStack = if (keepStack(state))
                        ds.contentStack
                    else
                        emptyList()
                )
                Open -> ds.copy(isPresented = true)
                PopToRoot -> ds.copy(contentStack = emptyList())
                is SearchQueryChanged -> ds.copy(searchQuery = drawerAction.query)
                is SetContent -> ds.copy(contentStack = drawerAction.content)
                // Opening always keeps the stack; closing clears it unless keepStack holds, the
                // same as Dismiss.
                Toggle -> ds.copy(
                    isPresented = !ds.isPresented,
                    contentStack = if (keepStack(state) || !ds.isPresented)
                        ds.contentStack
                    else
                        emptyList()
                )
            }
        }
    }

    data object Dismiss : DrawerAction()

    data object Open : DrawerAction()

    data object Toggle : DrawerAction()

    data object Back : DrawerAction()

    data object PopToRoot : DrawerAction()

    data object ClearSearch : DrawerAction()

    data class SearchQueryChanged(val query: String) : DrawerAction()

    /**
     * This is used for programmatically setting the content stack.
     */
    data class SetContent(val content: List<DrawerContent>) : DrawerAction()
}
