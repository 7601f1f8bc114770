/*
 * Callback that receives a meeting item reference model and drops it, doing no work.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel

internal object MeetingItemReferenceIgnore : (MeetingItemReferenceModel) -> Unit {
    override fun invoke(it: MeetingItemReferenceModel) {}
}
