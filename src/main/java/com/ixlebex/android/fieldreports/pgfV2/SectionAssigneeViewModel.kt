/*
 * Holds a section's assignee and builds the list row that shows it. updateAssignee stores the name
 * and uid, then pushes each to its own BehaviorRelay, which hands the latest value to later
 * subscribers such as a rebound SectionAssigneeModel. modelBuilder adds one model per call to the
 * controller, keyed by list index and section uid.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.ixlebex.pgfoundation.FormSectionUid

open class SectionAssigneeViewModel(
    sectionUid: FormSectionUid,
    open val initAssigneeName: String = "",
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>
) : ElementViewModel(
    editableRelay,
    elementViewModelData.resources,
    elementViewModelData.layoutElementJson
) {
    /**
     * Starts empty, not at initAssigneeName; outside subclasses only updateAssignee changes it.
     */
    var assigneeName: String = ""
        protected set
    var assigneeOxygenUid: String? = null
        private set

    override val identification: String = sectionUid.uidString

    val onAssignedNameUpdated: BehaviorRelay<String> = BehaviorRelay.create()
    val onAssigneeOxygenUidUpdated: BehaviorRelay<String> = BehaviorRelay.create()

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        SectionAssigneeModel_(this)
            .also { it.id("$listIndex$identification") }
            .also { controller.add(it) }
    }

    fun updateAssignee(assigneeName: String, assigneeOxygenId: String) {
        // Fields are set before the relays emit, so a subscriber that reads them while reacting
        // sees the new values.
        this.assigneeName = assigneeName
        this.assigneeOxygenUid = assigneeOxygenId
        onAssignedNameUpdated.accept(assigneeName)
        onAssigneeOxygenUidUpdated.accept(assigneeOxygenId)
    }
}
