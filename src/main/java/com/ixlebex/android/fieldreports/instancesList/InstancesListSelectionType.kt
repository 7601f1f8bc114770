/*
 * A closed choice for the instances list: either one given report type entity, or the AssignedToMe
 * marker, which carries no data.
 */
package com.ixlebex.android.fieldreports.instancesList

import com.ixlebex.android.room.entities.FieldReportTypeEntity

sealed class InstancesListSelectionType {
    data class SingleReportType(val type: FieldReportTypeEntity) : InstancesListSelectionType()
    object AssignedToMe : InstancesListSelectionType()
}
