/*
 * Defines the undo toolbar tool, whose click ignores the view model and leaves no tool selected.
 */
package com.ixlebex.android.tools

import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel

class UndoTool : IconAnnotationTool(AnnotationToolType.UNDO) {
    override fun onClick(viewModel: AnnotationToolbarViewModel): ToolSelectionState {
        // Returning NONE keeps undo from staying selected after a click.
        return ToolSelectionState.NONE
    }
}
