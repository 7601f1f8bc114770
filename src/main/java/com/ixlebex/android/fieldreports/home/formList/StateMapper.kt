/*
 * Converts the form list state into render data. Before initialization it yields NotInitialized.
 * Once data is present, items are filtered by the active filters, sorted by the chosen sort's
 * comparator, grouped by that sort's key selector, and each group key is turned into a header.
 * Headers also record whether their group is collapsed, based on hideList.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.DueDateRange
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.RenderData
import com.ixlebex.android.fieldreports.home.formList.FormListMobius.Sort

internal object StateMapper : (FormListMobius.State) -> RenderData {
    override fun invoke(state: FormListMobius.State) = when (state) {
        is FormListMobius.State.NotInitialized -> RenderData.NotInitialized

        is FormListMobius.State.Data -> {
            // groupBy keeps groups in order of first appearance and keeps each group's items in
            // encounter order. The comparator therefore decides both the order of the headers and
            // the order of items within each header.
            val sortType = state.formFilters.sortType
            RenderData.Data(
                displayList = state.formListItem
                    .filter { formListItemData ->
                        state.formFilters.checkInstanceEntityFilters(
                            formListItemData,
                            false,
                            locationUid = formListItemData.location?.uid?.uidString
                        )
                    }
                    .sortedWith(sortType.comparator)
                    .groupBy(sortType.keySelector)
                    .mapKeys { (itemStringValue, _) ->
                        when (sortType) {

                            // For the STATUS sort, the group key is parsed back into a Status, so
                            // it must be a value Status.statusFrom understands. A group is shown
                            // unless its raw key string is in hideList.
                            Sort.STATUS -> FormListHeaderType.FormListStatusHeader(
                                formStatus = Status.statusFrom(itemStringValue),
                                isShowingList = !state.hideList.contains(itemStringValue)
                        )
                            // DueDateRange.valueOf throws IllegalArgumentException for any string
                            // that is not a DueDateRange name. This branch therefore depends on
                            // the DUE_DATE key selector returning enum names.
                            Sort.DUE_DATE -> FormListHeaderType.FormListDueDateHeader(
                                DueDateRange.valueOf(itemStringValue),
                                isShowingList = !state.hideList.contains(itemStringValue)
                        )
                            else -> FormListHeaderType.FormListTextHeader(
                                textTitle = itemStringValue,
                                isShowingList = !state.hideList.contains(itemStringValue)
                            )
                        }
                    },
                templateTitle = state.typeEntity.name.orEmpty(),
                canCreateInstances = state.canCreateInstances,
                typeStatus = state.typeEntity.status.orEmpty(),
                largeDataUIds = state.largeDataUIds
            )
        }
    }

}
