/*
 * Builds a SubmittalItemWithSearch from seventeen values and passes them to its constructor in the
 * order they arrive. Its function type matches the mapper parameter of
 * SubmittalItemWithSearchMapper, so it can be passed there to turn each decoded row into a
 * SubmittalItemWithSearch.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalItem.SubmittalItemWithSearch

internal object SubmittalItemWithSearchConstructor : (
    GGSubmittalItemUid,
    GGSubmittalPackageUid?,
    String,
    String?,
    RelativeDate?,
    Int,
    String,
    String?,
    String?,
    String,
    String?,
    Int?,
    String?,
    String?,
    String?,
    String?,
    String?,
) -> SubmittalItemWithSearch {
    /**
     * The arguments are positional. Swapping two of the same type, such as title and
     * specIdentifier, still compiles but fills the wrong fields. Only uid, title, identifier,
     * specIdentifier and stateId are non-null. Every other value may be null and is passed through
     * as it is.
     */
    override fun invoke(
        uid: GGSubmittalItemUid,
        packageUid: GGSubmittalPackageUid?,
        title: String,
        description: String?,
        dueDate: RelativeDate?,
        identifier: Int,
        specIdentifier: String,
        specifications_section_id: String?,
        specifications_section_title: String?,
        stateId: String,
        status_name: String?,
        packageIdentifier: Int?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        extra4: String?,
        extra5: String?,
    ): SubmittalItemWithSearch = SubmittalItemWithSearch(
        uid,
        packageUid,
        title,
        description,
        dueDate,
        identifier,
        specIdentifier,
        specifications_section_id,
        specifications_section_title,
        stateId,
        status_name,
        packageIdentifier,
        extra1,
        extra2,
        extra3,
        extra4,
        extra5,
    )
}
