package com.ixlebex.android.sheets

import com.ixlebex.android.annotations.mobius.AnnotationMobius

/**
 * Returns true if the current tool is *not* locked by default.
 */
private object ToolUnlockedFilter: (AnnotationMobius.RenderData) -> Boolean {
    /**
     * False for tools locked by default, true for every other tool.
     */
    override fun invoke(data: AnnotationMobius.RenderData): Boolean =
        !data.globalState.toolState.tool.isLockedByDefault
}
