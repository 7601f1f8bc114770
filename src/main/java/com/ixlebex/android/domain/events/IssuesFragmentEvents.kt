package com.ixlebex.android.domain.events

import com.ixlebex.android.domain.helpers.Events

class IssuesFragmentEvents : Events<IssuesFragmentEvents.IssuesEvent>() {
    sealed class IssuesEvent {
        /**
         * locationUid may be null; all other fields are required non-null.
         */
        data class OnSave(val issueTitle: String, val issueTypeId: String, val stampId: String, val category: String, val locationUid: String?) : IssuesEvent()
    }
}
