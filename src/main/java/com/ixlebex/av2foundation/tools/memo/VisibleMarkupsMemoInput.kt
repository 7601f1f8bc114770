/*
 * Holds the four values VisibleMarkupsMemo reads; none is an array, so the generated data-class
 * equals and hashCode compare each with its own equals.
 */
package com.ixlebex.av2foundation.tools.memo

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.state.managers.modemanager.Mode
import com.ixlebex.av2foundation.tools.ToolState

data class VisibleMarkupsMemoInput(
    val filterOptions: FilterOptions,
    val allMarkups: AnnotationSet,
    val mode: Mode,
    val toolState: ToolState
)
