/*
 * Epoxy DSL builders for reviewer rows and submittal items: each one wraps its data in the
 * generated model, runs the caller's initializer on that model, and only then adds it to the
 * collector, so settings from the initializer are in place when the model is added.
 */
package com.ixlebex.android.features.submittals.detail

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalStatus

fun ModelCollector.reviewerListItem(data: Pair<ProjectUserOrGroup, SubmittalStatus>, modelInitializer: ReviewerListItem_.() -> Unit) {
    add(ReviewerListItem_(data)
            .apply {
                modelInitializer()
            })
}

fun ModelCollector.submittalItem(data: SubmittalItemModel, modelInitializer: SubmittalItem_.() -> Unit) {
    add(SubmittalItem_(data)
            .apply {
                modelInitializer()
            })
}
