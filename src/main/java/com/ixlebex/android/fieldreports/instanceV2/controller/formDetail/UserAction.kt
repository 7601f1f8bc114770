/*
 * A closed set of user events, each named and sent on the relay that WeatherDetailsViewModel
 * receives. Data-class cases carry their values as fields, and object cases have none. Because the
 * class is sealed, a when over it can cover every case without an else branch.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

sealed class UserAction {
    data class SetTitle(val title: String) : UserAction()
    data class SetFormName(val formName: String, val shouldUpdateTitleNew: Boolean) : UserAction()
    data class SetNotes(val notes: String) : UserAction()

    /**
     * These cases are singletons, so each is matched by identity. Data-class cases compare by
     * field values instead.
     */
    object DueDateClicked : UserAction()
    object AssigneeClicked : UserAction()
    object ReportDateClicked : UserAction()
    object LocationClicked : UserAction()

    object CommentButtonClicked : UserAction()
    data class DiscardButtonClicked(val userCount: Int) : UserAction()
    object RestoreButtonClicked : UserAction()

    object ReassignClicked : UserAction()
    object CopyButtonClicked : UserAction()
    object SendBack : UserAction()
    object ArchiveButtonClicked : UserAction()

    object SignAndSubmit : UserAction()
    data class PdfClicked(val isEditable: Boolean) : UserAction()
    object ExportButtonClicked : UserAction()
    object SyncClicked : UserAction()
    object Reopen : UserAction()
}
