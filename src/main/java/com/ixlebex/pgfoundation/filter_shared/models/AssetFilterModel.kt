/*
 * Holds the criteria for filtering and sorting an asset list, where every default means no
 * restriction. isApplyingFilters reports whether any restricting criterion is set and delegates
 * the custom attribute check to isApplyingCustomAttributes. isSearchingUnspecifiedStatuses tests
 * one specific single-status, single-category combination.
 */
package com.ixlebex.pgfoundation.filter_shared.models

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

data class AssetFilterModel constructor(
    val statusUids: List<AssetStatusUid> = emptyList(),
    val categoryUids: List<AssetCategoryUid> = emptyList(),
    val locationIds: List<String> = emptyList(),
    val sortModel: AssetSortModel = AssetSortModel(),
    val customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
    val showOnlyAssetsWithOpenIssues: Boolean = false,
    val filterByCategoryAndStatusIgnoringInvalid: CategoryAndStatusFilterModel? = null,
    val listElementType: AssetsListElementType? = null,
    val subcomponentsParent: AssetSystemUid? = null,
    val searchQuery: String = "",
    val additionalData: AssetsFilterAdditionalData? = null,
    val documentUid: DocumentUid? = null
) {
    /**
     * Stops at the first attribute with a non-empty value and returns false for an empty list. A
     * multi-select value of "[]" counts as empty, while malformed JSON makes the decode throw.
     */
    fun isApplyingCustomAttributes(): Boolean {
        for (customAttribute in customAttributes) {
            when (customAttribute.type) {
                AssetCustomAttributeType.MultiSelect -> {
                    // Multi-select values are stored as a JSON array of strings
                    val items = PG_JSON.decodeFromString(ListSerializer(serializer<String>()), customAttribute.value)
                    if (items.isNotEmpty()) {
                        return true
                    }
                }

                else -> {
                    if (customAttribute.value.isNotEmpty()) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * searchQuery, sortModel, additionalData and documentUid never count here. The open-issues
     * flag counts by default, while the subcomponent parent counts only when
     * evaluateSystemSubcomponents is true.
     */
    fun isApplyingFilters(
        evaluateIssues: Boolean = true,
        evaluateSystemSubcomponents: Boolean = false
    ): Boolean {
        return categoryUids.isNotEmpty()
            || locationIds.isNotEmpty()
            || statusUids.isNotEmpty()
            || (evaluateIssues && showOnlyAssetsWithOpenIssues)
            || (evaluateSystemSubcomponents && subcomponentsParent != null)
            || listElementType != null
            || filterByCategoryAndStatusIgnoringInvalid != null
            || isApplyingCustomAttributes()
    }

    /**
     * True only when the list holds exactly one status whose uid string equals the given value and
     * exactly one category is selected; two statuses or zero categories give false.
     */
    fun isSearchingUnspecifiedStatuses(unspecifiedStatusString: String) =
        statusUids.size == 1
                && statusUids.firstOrNull()?.uidString == unspecifiedStatusString
                && categoryUids.size == 1
}
