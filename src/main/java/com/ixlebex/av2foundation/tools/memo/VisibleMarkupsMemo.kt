/*
 * Derives the visible markups by handing every markup, the current mode and the tool state to the
 * filter options, passing an empty annotation set to the Memo base constructor.
 */
package com.ixlebex.av2foundation.tools.memo

import com.ixlebex.av2foundation.Memo
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.FilterOptions

class VisibleMarkupsMemo : Memo<VisibleMarkupsMemoInput, AnnotationSet>(AnnotationSet.empty()) {

    override fun calculate(input: VisibleMarkupsMemoInput): AnnotationSet {
        val filterOptions = input.filterOptions
        val allMarkups = input.allMarkups
        val mode = input.mode
        val toolState = input.toolState
        // The filtering rules live in FilterOptions, and this method only unpacks the input into
        // that call.
        return filterOptions.applyToAnnotationSet(allMarkups, mode, currentToolState = toolState)
    }
}
