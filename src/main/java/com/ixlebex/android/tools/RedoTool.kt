/*
 * Defines the redo toolbar tool, whose click ignores the view model and leaves no tool selected.
 */
package com.ixlebex.android.tools

import com.ixlebex.android.enums.AnnotationToolType
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel

class RedoTool : IconAnnotationTool(AnnotationToolType.REDO) {
    override fun onClick(viewModel: AnnotationToolbarViewModel): ToolSelectionState {
        // Returning NONE keeps redo from staying selected after a click.
        return ToolSelectionState.NONE
    }
}
