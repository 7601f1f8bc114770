/*
 * An injectable event type for the issue templates fragment. Its events cover annotation from
 * plain fields or from a template, export, delete, unpublish, update and showing comments.
 */
package com.ixlebex.android.domain.events

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class IssueTemplatesFragmentEvents @Inject constructor() : Events<IssueTemplatesFragmentEvents.IssuesEvent>() {
    sealed class IssuesEvent {
        /**
         * locationUid is the only optional value, and null stands for an annotation with no
         * location.
         */
        data class OnIssueAnnotation(val issueTitle: String, val issueTypeId: String, val stampId: String, val category: String, val locationUid: String?) : IssuesEvent()
        data class OnIssueAnnotationFromTemplate(val issueUid: String, val typeUid: String, val templateUid: String, val issueTitle: String) : IssuesEvent()
        data class OnIssueExport(val message: String) : IssuesEvent()
        object OnIssueDelete : IssuesEvent()
        object OnIssueUnpublish : IssuesEvent()
        object OnIssueUpdate : IssuesEvent()
        /**
         * The generated equals compares the mentionees array by reference, so events with matching
         * contents are still unequal.
         */
        data class OnShowComments(val issueUid: String, val mentionees: Array<String>) : IssuesEvent()
    }
}
