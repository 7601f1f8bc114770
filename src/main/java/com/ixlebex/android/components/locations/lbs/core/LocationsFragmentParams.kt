/*
 * Argument key strings for the entity id, the entity custom id and the selected location ids.
 */
package com.ixlebex.android.components.locations.lbs.core

class LocationsFragmentParams {
    companion object {
        const val ARG_LBS_ENTITY_ID = "entity_id"
        const val ARG_LBS_ENTITY_CUSTOM_ID = "entity_custom_id"
        const val ARG_LBS_SELECTED_LOCATIONS_IDS = "selected_locations_ids"
    }
}
