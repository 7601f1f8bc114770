/*
 * Counts the photos, documents and tasks in the loaded lists and compares that sum with the
 * expected total reference count, flagging missing references only when coediting is enabled.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.PhotoListAndMissingCount
import com.ixlebex.android.fieldreports.references.missingdata.TaskListAndMissingCount

// Compares the total reference count with the references that are available locally.
internal class MissingReferenceCalculator(private val isCoeditingEnabled: Boolean) : Function4<Int, PhotoListAndMissingCount, DocumentListAndMissingCount, TaskListAndMissingCount, MissingReferenceData> {
    override fun invoke(
        totalRefs: Int,
        photoRefs: PhotoListAndMissingCount,
        docRefs: DocumentListAndMissingCount,
        taskRefs: TaskListAndMissingCount
    ): MissingReferenceData {
        val totalCount = photoRefs.photoList.size + docRefs.documentList.size + taskRefs.taskList.size
        // Example: totalRefs 5 with 2 photos, 1 document and 1 task gives totalCount 4, so the
        // flag is true when coediting is on and false when it is off.
        val hasMissingRefs = totalRefs > totalCount && isCoeditingEnabled
        // Computed whatever the flag says, so it is zero or negative when the lists hold at least
        // totalRefs items.
        val missingCount = totalRefs - totalCount
        return MissingReferenceData(totalCount, hasMissingRefs, missingCount)
    }
}
