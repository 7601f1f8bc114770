/*
 * Pairs a list selection type with an optional instance to auto-select, which can be cleared after
 * use.
 */
package com.ixlebex.android.fieldreports.types

import com.ixlebex.android.fieldreports.instancesList.InstancesListSelectionType
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

class FieldReportTypeSelection(private val instancesListSelectionType: InstancesListSelectionType,
                               private var autoSelectInstance: FieldReportInstanceEntity?) {

    fun type() = instancesListSelectionType

    fun autoSelectInstance() = autoSelectInstance

    /**
     * Once cleared, autoSelectInstance returns null, so the auto-selection is applied at most
     * once.
     */
    fun resetAutoSelect() {
        autoSelectInstance = null
    }

}
