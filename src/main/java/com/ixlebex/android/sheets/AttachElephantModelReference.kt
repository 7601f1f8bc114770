/*
 * Adapts a nullable Viewable callback into the fragment's attachElephantModel, passing null
 * through unchanged.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.uistate.interfaces.Viewable

internal class AttachElephantModelReference(private val fragment: AcsSheetFragment) :
    (Viewable?) -> Unit {
    override fun invoke(viewable: Viewable?) = fragment.attachElephantModel(viewable)
}
