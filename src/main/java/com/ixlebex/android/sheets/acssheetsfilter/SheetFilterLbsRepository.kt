/*
 * Connects the location picker to the sheet filter saved for the current project. Picked nested
 * elements replace the filter's location entries, and the saved location uids are read back as a
 * one-item stream. Both paths load the filter through SheetFilterRepo using the project uid, so
 * the entityUid argument does not choose which filter is read or written.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

import io.reactivex.Flowable
import javax.inject.Inject

class SheetFilterLbsRepository @Inject constructor(
    private val ixleBexApp: IxleBexApp,
    private val projectUid: ProjectUid,
    private val locationRepository: GGLocationRepository
) : LocationConsumerRepository {

    /**
     * Created on first use, so SheetFilterRepo is not built until a location method needs it.
     */
    private val sheetFilterRepo: SheetFilterRepo by lazy {
        SheetFilterRepo(ixleBexApp)
    }

    override fun updateAssignLocations(entityUid: String, listOfLocationsIds: List<String>, customId: String) {
    }

    override fun updateFilterLocations(entityUid: String, listOfLocationNestedElements: List<NestedElement>) {
        // When no filter is stored for the project, nothing is written and no new filter is
        // created.
        val filter: SheetFilter? = sheetFilterRepo.read(projectUid.uidString)
        filter?.let { filter ->
            filter.apply { resetFilter("location") }

            // Elements with a null or empty id are skipped. For example, ids ["a", null, "", "b"]
            // leave only "a" and "b". Because the reset comes first, the picked list replaces the
            // old locations instead of adding to them.
            listOfLocationNestedElements.filter { !it.id.isNullOrEmpty() }.forEach { nestedElement ->
                filter.apply { addFilter("location", nestedElement.id ?: "") }
            }

            // Saved only after the reset and the adds are both done, so the stored filter never
            // holds a half-updated location list.
            sheetFilterRepo.save(filter)
        }
    }

    override fun getListOfSavedLocations(entityUid: String): Flowable<List<String>> {
        val filter: SheetFilter? = sheetFilterRepo.read(projectUid.uidString)
        val locationUids = filter?.locationUids
        // Emits a single list and completes. A missing filter or a null uid list becomes an empty
        // list, not an error.
        return Flowable.just(locationUids ?: emptyList())
    }
}
