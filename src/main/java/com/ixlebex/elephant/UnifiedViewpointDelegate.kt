/*
 * Callbacks for object visibility, sectioning, reset availability and the selected level's
 * identifier.
 */
package com.ixlebex.elephant

interface UnifiedViewpointDelegate {
    fun objectVisibilityChanged(anyObjectHidden: Boolean, singleObjectIsolated: Boolean)
    fun setSectioningApplied(applied: Boolean)
    fun resetEnabled(enabled: Boolean)
    fun levelChanged(guid: String)
}
