package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel

/**
 * Sealed class representing various side effects that can occur in the Specification feature.
 */
sealed class Effect {
    /**
     * Effect to initiate loading of the parent specifications list.
     */
    data object LoadParentSpecification : Effect()

    /**
     * Effect to initiate loading of all specifications.
     */
    data object LoadAllSpecification : Effect()

    /**
     * Effect to initiate search operations across parent and specific specifications.
     *
     * @param query The search query string to filter specifications
     * @param parentList Current list of parent specifications
     * @param filteredList Current list of filtered specifications
     * @param allList Complete list of all specifications
     * @param fileDirPath Directory path for specification files
     * @param isFilterApplied Whether any filters are currently applied to the results
     */
    data class LoadSpecificationSearchData(
        val query: String,
        val parentList: List<SpecsModel>,
        val filteredList: List<SpecsModel>,
        val allList: List<SpecsModel>,
        val fileDirPath: String,
        val isFilterApplied: Boolean,
    ) : Effect()

    /**
     * Effect to load a specification's PDF data by its UID.
     *
     * @param uid The unique identifier of the specification to load
     */
    data class LoadSpecificationPdfDataByUid(
        val uid: SpecUid,
    ) : Effect()

    /**
     * Effect to initiate filtering of specifications based on specification code, issued date, and version.
     *
     * @param selectedVersionList Set of selected version values to filter by
     * @param selectedIssuredDateList Set of selected issued date values to filter by
     * @param selectedSpecificationCode Set of selected specification code values to filter by
     * @param allSpecification Complete list of specifications to filter
     */
    data class LoadFilterList(
        val selectedVersionList: Set<String>,
        val selectedIssuredDateList: Set<String>,
        val selectedSpecificationCode: Set<String>,
        val allSpecification: List<SpecsModel>,
    ) : Effect()

    /**
     * Effect to initiate filtering of specifications with an active search query.
     *
     * @param selectedVersionList Set of selected version values to filter by
     * @param selectedIssuredDateList Set of selected issued date values to filter by
     * @param selectedSpecificationCode Set of selected specification code values to filter by
     * @param query Search query string to filter specifications
     * @param parentList List of parent specifications
     * @param filterList List of filtered specifications
     * @param allList Complete list of all specifications
     * @param fileDirPath Directory path for specification files
     * @param isFilterApplied Whether filters have been applied to the results
     */
    data class LoadFilterListHavingSearchQuery(
        val selectedVersionList: Set<String>,
        val selectedIssuredDateList: Set<String>,
        val selectedSpecificationCode: Set<String>,
        val query: String,
        val parentList: List<SpecsModel>,
        val filterList: List<SpecsModel>,
        val allList: List<SpecsModel>,
        val fileDirPath: String,
        val isFilterApplied: Boolean,
    ) : Effect()
}
