/*
 * Builder helpers that let a ModelCollector create, configure and add root cause header and row
 * models in one call.
 */
package com.ixlebex.android.features.issues.rootcause

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

inline fun ModelCollector.rootCauseHeader(
        categoryTitle: String,
        modelInitializer: RootCauseHeaderModel_.() -> Unit) {
    // modelInitializer runs before add, so settings such as id are already applied when the
    // collector takes the model.
    add(RootCauseHeaderModel_(categoryTitle).apply(modelInitializer))
}

/**
 * clickListener is noinline because the model stores it instead of calling it here.
 */
inline fun ModelCollector.rootCauseItem(
        rootCause: TaskRootCauseModel,
        noinline clickListener: (TaskRootCauseModel) -> Unit,
        modelInitializer: RootCauseItemModel_.() -> Unit) {
    add(RootCauseItemModel_(rootCause, clickListener).apply(modelInitializer))
}
