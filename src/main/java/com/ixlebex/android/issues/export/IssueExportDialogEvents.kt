/*
 * Describes the save action of the issue export dialog. An injectable Events subclass carries one
 * event type, OnSave, which holds the title, format and template that the user chose.
 */
package com.ixlebex.android.issues.export

import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.pgfoundation.feature.issues.models.Format
import com.ixlebex.pgfoundation.models.shared.Template
import javax.inject.Inject

class IssueExportDialogEvents
@Inject constructor() : Events<IssueExportDialogEvents.ExportEvent>() {

    sealed class ExportEvent {
        data class OnSave(
            val title: String,
            val format: Format,
            val template: Template
        ) : ExportEvent()
    }
}
