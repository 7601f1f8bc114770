package com.ixlebex.android.sheets

import com.ixlebex.android.annotations.mobius.AnnotationMobius

/**
 * Takes a renderData and returns the number of annotations it has.
 */
private object RenderDataAnnotationCount: (AnnotationMobius.RenderData) -> Int {
    /**
     * Counts all annotations with no filtering; empty annotations give zero.
     */
    override fun invoke(renderData: AnnotationMobius.RenderData) =
        renderData.annotations.size
}
