/*
 * Derives the selected markups from a SelectedMarkupsMemoInput and passes an empty annotation set
 * to the Memo base constructor.
 */
package com.ixlebex.av2foundation.tools.memo

import com.ixlebex.av2foundation.Memo
import com.ixlebex.av2foundation.annotations.AnnotationSet

class SelectedMarkupsMemo : Memo<SelectedMarkupsMemoInput, AnnotationSet>(AnnotationSet.empty()) {

    override fun calculate(input: SelectedMarkupsMemoInput): AnnotationSet {
        val markups = input.visibleMarkups
        val selectedUids = input.selectedUids
        // The selection is drawn from visibleMarkups through subset, not from every markup.
        return markups.subset(selectedUids)
    }
}
