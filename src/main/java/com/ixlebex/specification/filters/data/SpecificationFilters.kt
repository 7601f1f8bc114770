/*
 * Holds the state of the specification filter screen. It groups the chosen code, version and
 * issuance-date values, the option and search sets for each filter, the parent-to-child code
 * mappings, the query texts and the loading state. Every field has a default, so
 * SpecificationFilters() is an empty state that is not loading. Changes are made by copying with
 * new values.
 */
package com.ixlebex.specification.filters.data

import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius

/**
 * Equality covers every field, so two states with the same values compare equal.
 * filterScreenSpecList and searchCodeDataList start empty rather than null, so null is a separate
 * case from an empty list. The map defaults are typed as Map, so callers see them as read-only.
 */
data class SpecificationFilters(
    val code: Set<String> = setOf(),
    val version: Set<String> = setOf(),
    val issuanceDate: Set<String> = setOf(),
    val versionFilterSet: Set<String> = setOf(),
    val issuanceDateFilterSet: Set<String> = setOf(),
    val searchVersionSet: Set<String> = setOf(),
    val searchIssuanceDateSet: Set<String> = setOf(),
    val filterScreenSpecList: Set<SpecsModel>? = setOf(),
    val codeFilterDataChanged: Boolean = false,
    val childParentMappingCodeFilter: Map<String, List<SpecsModel>> = mutableMapOf(),
    val selectedSpecificationInfoCodeFilter: SpecsModel? = null,
    val childParentMappingCodeFilteredData: Map<String, List<SpecsModel>> = mutableMapOf(),
    val loadingState: SpecificationFilterMobius.LoadingState = SpecificationFilterMobius.LoadingState.NotLoading,
    val currentParentId: String? = null,
    val codeQueryText: String = "",
    val searchCodeDataList: List<SpecsModel>? = listOf(),
    val versionQueryText: String = "",
    val issuredDateQueryString: String = ""
)
