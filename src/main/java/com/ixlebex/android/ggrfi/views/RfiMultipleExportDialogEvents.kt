/*
 * Injectable event channel whose only event, OnSave, carries the title and Format chosen in the
 * multiple-export dialog.
 */
package com.ixlebex.android.ggrfi.views

import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.pgfoundation.feature.issues.models.Format
import javax.inject.Inject

class RfiMultipleExportDialogEvents @Inject constructor() : Events<RfiMultipleExportDialogEvents.ExportEvent>() {
        sealed class ExportEvent {
            data class OnSave(val title: String, val format: Format) : ExportEvent()
        }
    }
