/*
 * Turns the selected tasks and a picked sheet into an Intent that opens that sheet with the tasks
 * attached. It wraps each task in an association bundle and records a batch sheet-select analytics
 * event with the task count. It then updates the sheet field and builds the Intent through the
 * app's sheet intent builder, which is the value returned.
 */
package com.ixlebex.android.features.issues.log

import android.content.Intent
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.components.sheets.TaskSheetAssociationBundle
import com.ixlebex.android.components.sheets.TaskSheetAssociationBundles
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.dmodel.Issue

class SheetPickedIntentFactory(val fragment: TaskListBatchEditDialogFragment, val sheetPickerEvent: SheetsPickerDialogEvents.Event.SheetPicked) : Function1<List<Issue>, Intent> {
    override fun invoke(tasks: List<Issue>) = TaskSheetAssociationBundles(
            tasks.map {
                TaskSheetAssociationBundle(
                        fragment.projectUid,
                        it.uid,
                        it.title,
                        it.categoryAcronym
                )
            }
    ).let { association ->
        fragment.app.getProjectComponent(fragment.projectUid).analytics.issues.batchSheetSelect(
                fragment.projectUid,
                sheetPickerEvent.sheet.uid,
                IssueAnalytics.Context.issue_log,
                tasks.size
        )
        // The list must not be empty, since take(1)[0] throws otherwise. Only the first task
        // decides, so if it is stamp based the field is left blank.
        if (tasks.take(1)[0].isStampBased) {
            fragment.binding.taskSheet.setText(null)
        } else {
            fragment.binding.taskSheet.setText(sheetPickerEvent.sheet.title)
        }

        val context = fragment.requireContext()
        context.getIxleBexApp()
                .sheetIntentBuilder
                .sheetUid(sheetPickerEvent.sheet.uid)
                .sheetAssocation(
                        association
                ).build(context)
    }
}
