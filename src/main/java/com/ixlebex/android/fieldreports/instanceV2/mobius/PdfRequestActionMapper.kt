/*
 * Wraps a PdfOpenRequest, unchanged, in a PdfRequest action so that it can enter the action
 * stream.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.controllers.PdfOpenRequest

object PdfRequestActionMapper : (PdfOpenRequest) -> FormInstanceMobius.Action {
    override fun invoke(it: PdfOpenRequest) = FormInstanceMobius.Action.PdfRequest(it)
}
