/*
 * Click callback that deselects the current tool and then flips the toolbar's expanded state.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor

internal class CollapseButtonClick(
    private val interactor: ToolbarInteractor,
    private val toolbarState: AnnotationToolbarViewModel.ToolbarState
) : () -> Unit {

    override fun invoke() {
        interactor.clearSelectedTool()
        // Passes the negation of isExpanded as read at click time, so each click toggles the
        // toolbar.
        interactor.expandToolbar(
            !toolbarState.isExpanded,
            true
        )
    }
}
