package com.ixlebex.android.components.issues

import com.ixlebex.android.components.issues.utils.IssueSyncOperationDescription
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueUpdateModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * Implementation of LocationConsumerRepository interface that reads and writes the location of
 * an issue through the GG issue repository.
 */
@ContributesBinding(ProjectScope::class)
class IssueLbsRepository @Inject constructor(
    // Reads and updates issues
    private val ggIssueRepository: GGIssueRepository,
    private val ggLocationRepository: GGLocationRepository,
    private val syncOperationStringProvider: SyncOperationStringProvider,
    // Receives the result of the location selection
    private val events: NestedElementsPickerEvents
) : LocationConsumerRepository {

    /**
     * Returns the localized object name of an issue, used in sync operation descriptions.
     */
    private fun getIssueOperationDescription(): String {
        return syncOperationStringProvider.getObjectString(
            IssueSyncOperationDescription.ISSUE.resId
        )
    }

    /**
     * Returns the display id of the issue, or its title if it has no display id.
     */
    private fun getIssueIdentifier(issueUid: GGIssueUid): String {
        val issue: GGIssueModel = ggIssueRepository.getIssue(issueUid).single()
        return issue.displayId?.toString() ?: issue.title
    }

    /**
     * Returns a {@link Flowable} that emits the uid strings of the Locations currently set on an
     * issue. The list contains at most one element, since an issue has at most one Location.
     */
    override fun getListOfSavedLocations(
        entityUid: String
    ): Flowable<List<String>> {
        // A missing issue gives null here instead of failing, so the list below comes out empty.
        val issue: GGIssueModel? = ggIssueRepository.getIssue(GGIssueUid(entityUid))
            .maybe()
        // Empty list when the issue is missing or has no location
        return Flowable.just(listOfNotNull(issue?.locationUid?.uidString))
    }

    /**
     * Persists the newly selected location on the issue. Only the first location id is stored,
     * since an issue has at most one location.
     */
    override fun updateAssignLocations(
        entityUid: String,
        listOfLocationsIds: List<String>,
        customId: String
    ) = updateLocationsInRepo(entityUid, listOfLocationsIds)

    /**
     * Nothing is written to the repository here. The selection goes to the picker events, so only
     * listeners of those events act on it.
     */
    override fun updateFilterLocations(
        entityUid: String,
        listOfLocationNestedElements: List<NestedElement>
    ) {
        events.onEvent(
            NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished(
                listOfLocationNestedElements,
                true
            )
        )
    }

    /**
     * All three description strings are built before the update, and getIssueIdentifier reads the
     * issue, so the issue must already exist.
     */
    private fun updateLocationsInRepo(entityUid: String, listOfLocationsIds: List<String>) {
        // The location field of the issue is being edited
        val objectDescription =
            syncOperationStringProvider.getObjectString(IssueSyncOperationDescription.LOCATION.resId)

        val objectToEditName = getIssueOperationDescription()

        val objectName = getIssueIdentifier(GGIssueUid(entityUid))

        // The object name is the display id, for example "12", or the title when the issue has no
        // display id.
        val syncOperationDescription = syncOperationStringProvider
            .getEditObjectOnObjectString(objectDescription, objectToEditName, objectName)

        ggIssueRepository.updateIssue(
            syncOperationDescription,
            GGIssueUpdateModel.LocationUid(
                GGIssueUid(entityUid),
                listOfLocationsIds.firstOrNull()
                    ?.let {
                        GGLocationUid(it)
                    }
            )
        )
    }
}
