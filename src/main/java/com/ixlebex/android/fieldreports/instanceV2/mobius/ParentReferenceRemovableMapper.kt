/*
 * Returns true only for Status.DRAFT and false for every other status.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.core.forms.Status

object ParentReferenceRemovableMapper : (Status) -> Boolean {
    override fun invoke(status: Status) = status == Status.DRAFT
}
