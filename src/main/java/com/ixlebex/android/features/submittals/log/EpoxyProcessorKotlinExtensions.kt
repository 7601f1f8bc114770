/*
 * Builder-style extensions that add the submittal log's list models to an Epoxy ModelCollector.
 * Each one constructs the generated model from its required constructor arguments, runs the
 * caller's initializer block on it, and adds it to the collector.
 */
package com.ixlebex.android.features.submittals.log

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType

/**
 * The callback is noinline because it is stored in the model rather than called inside this
 * inlined function.
 */
inline fun ModelCollector.sortDirectionItem(
    ascending: Boolean,
    selected: Boolean,
    noinline onClick: (ascending: Boolean) -> Unit,
    modelInitializer: SortDirectionItem_.() -> Unit
) {
    // The initializer runs through apply before add, so anything it sets is already on the model
    // when the collector receives it.
    add(SortDirectionItem_(ascending, selected, onClick).apply(modelInitializer))
}

inline fun ModelCollector.sortTypeItem(
    sortType: SubmittalsSortType,
    selected: Boolean,
    noinline onClick: (SubmittalsSortType) -> Unit,
    modelInitializer: SortTypeItem_.() -> Unit
) {
    add(SortTypeItem_(sortType, selected, onClick).apply(modelInitializer))
}

inline fun ModelCollector.specSectionDialogItem(
    specSection: SpecModel,
    isSelected: Boolean,
    noinline selectionHandler: (SpecModel) -> Unit,
    modelInitializer: SpecSectionDialogItem_.() -> Unit
) {
    add(SpecSectionDialogItem_(specSection, isSelected, selectionHandler).apply(modelInitializer))
}

inline fun ModelCollector.submittalLogItem(
    submittalPackageModel: SubmittalPackageListModel,
    noinline clickHandler: (String) -> Unit,
    modelInitializer: SubmittalLogItem_.() -> Unit
) {
    add(SubmittalLogItem_(submittalPackageModel, clickHandler).apply(modelInitializer))
}
