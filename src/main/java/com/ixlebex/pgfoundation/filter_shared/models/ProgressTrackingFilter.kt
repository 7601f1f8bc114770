/*
 * Immutable progress-tracking filter state: enabled object types mapped to their enabled activity
 * types, location UIDs and an optional search query. Read methods expose the private fields, while
 * toggling methods return copies built through updatingMap and leave this instance unchanged. An
 * object type counts as enabled whenever it is a map key, even with an empty activity set.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid

data class ProgressTrackingFilter(
    private val activityTypesByObjectType: Map<PTObjectTypeUid, Set<PTActivityTypeUid>> = emptyMap(),
    private val locationFilters: Set<GGLocationUid> = emptySet(),
    private val searchQuery: String? = null
) {
    fun isObjectTypeEnabled(objectTypeUid: PTObjectTypeUid): Boolean {
        return activityTypesByObjectType.containsKey(objectTypeUid)
    }

    /**
     * Returns false when the object type is not a key, whatever activities were once chosen for
     * it.
     */
    fun isActivityTypeEnabled(objectTypeUid: PTObjectTypeUid, activityTypeUid: PTActivityTypeUid): Boolean {
        return activityTypesByObjectType[objectTypeUid]?.contains(activityTypeUid) ?: false
    }

    fun objectTypeFilters(): List<PTObjectTypeUid> {
        return activityTypesByObjectType.keys.toList()
    }

    fun activityTypeFilters(objectTypeUid: PTObjectTypeUid): List<PTActivityTypeUid> {
        return activityTypesByObjectType[objectTypeUid]?.toList().orEmpty()
    }

    fun locationFilters(): List<GGLocationUid> {
        return locationFilters.toList()
    }

    fun searchQueryFilter(): String? {
        return searchQuery
    }

    fun activityTypesByObjectType(): Map<PTObjectTypeUid, Set<PTActivityTypeUid>> {
        return activityTypesByObjectType
    }

    /**
     * Adding starts the object type with no activities, and removing it also drops all of its
     * activity selections.
     */
    fun togglingObjectTypeFilter(objectTypeUid: PTObjectTypeUid): ProgressTrackingFilter {
        return updatingMap {
            if (it.containsKey(objectTypeUid)) {
                it.remove(objectTypeUid)
            } else {
                it[objectTypeUid] = emptySet()
            }

            it
        }
    }

    fun togglingActivityTypeFilter(activityTypeUid: PTActivityTypeUid, objectTypeUid: PTObjectTypeUid): ProgressTrackingFilter {
        return updatingMap {
            // An absent object type gets a fresh set, so toggling activity A under O on an empty
            // filter yields {O: {A}} and enables O as a side effect.
            val activityTypes = it[objectTypeUid]?.toMutableSet() ?: mutableSetOf()
            if (activityTypes.contains(activityTypeUid)) {
                activityTypes.remove(activityTypeUid)
            } else {
                activityTypes.add(activityTypeUid)
            }
            // The key is kept even if the set becomes empty, so the object type stays enabled.
            it[objectTypeUid] = activityTypes
            it
        }
    }

    private fun updatingMap(
        update: (MutableMap<PTObjectTypeUid, Set<PTActivityTypeUid>>) -> MutableMap<PTObjectTypeUid, Set<PTActivityTypeUid>>,
    ): ProgressTrackingFilter {
        // toMutableMap makes a new map, so edits made by the lambda never reach this instance.
        return copy(activityTypesByObjectType = update(activityTypesByObjectType.toMutableMap()))
    }

    companion object {
        fun defaultFilter(): ProgressTrackingFilter {
            return ProgressTrackingFilter()
        }
    }
}
