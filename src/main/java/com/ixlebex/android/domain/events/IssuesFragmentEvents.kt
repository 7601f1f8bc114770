/*
 * An injectable event type for the issues fragment. Its only event, OnSave, carries the title,
 * type, stamp, category and an optional location.
 */
package com.ixlebex.android.domain.events

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class IssuesFragmentEvents @Inject constructor() : Events<IssuesFragmentEvents.IssuesEvent>() {
    sealed class IssuesEvent {
        data class OnSave(val issueTitle: String, val issueTypeId: String, val stampId: String, val category: String, val locationUid: String?) : IssuesEvent()
    }
}
