/*
 * Hands required reference dialog data to the fragment's handleRequiredReferenceData, turning that
 * fragment method into a function value for callbacks.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.pgf.RequiredReference

internal class RequiredReferenceHandler(private val fragment: FormInstanceFragment) : (RequiredReference.RequiredReferenceDialogData) -> Unit {
    override fun invoke(data: RequiredReference.RequiredReferenceDialogData) {
        fragment.handleRequiredReferenceData(data)
    }
}
