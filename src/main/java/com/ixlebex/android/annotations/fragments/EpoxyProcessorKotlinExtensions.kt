/*
 * Wraps each Epoxy model class as a ModelCollector extension so Kotlin builder blocks can declare
 * list rows. Every function creates a fresh model, runs the caller's block on it through its
 * builder interface, and adds the result to the collector. submittalLink alone takes required
 * values up front and passes them to the model's constructor.
 */
package com.ixlebex.android.annotations.fragments

import android.view.View
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

/**
 * Extension functions to wrap our epoxy model builders for kotlin
 * When adding new models, you must add the corresponding function
 */

fun ModelCollector.assetLink(modelInitializer: AssetLinkModelBuilder.() -> Unit) {
    // apply returns the model itself, so every setting made in the block is already in place when
    // add receives it.
    add(AssetLinkModel_().apply(modelInitializer))
}

fun ModelCollector.docLink(modelInitializer: DocLinkModelBuilder.() -> Unit) {
    add(DocLinkModel_().apply(modelInitializer))
}

fun ModelCollector.formLink(modelInitializer: FormLinkModelBuilder.() -> Unit) {
    add(FormLinkModel_().apply(modelInitializer))
}

fun ModelCollector.loadingLink(modelInitializer: LoadingLinkModelBuilder.() -> Unit) {
    add(LoadingLinkModel_().apply(modelInitializer))
}

fun ModelCollector.missingDocLink(modelInitializer: MissingDocLinkModelBuilder.() -> Unit) {
    add(MissingDocLinkModel_().apply(modelInitializer))
}

fun ModelCollector.rfiLink(modelInitializer: RfiLinkModelBuilder.() -> Unit) {
    add(RfiLinkModel_().apply(modelInitializer))
}

fun ModelCollector.sheetLink(modelInitializer: SheetLinkModelBuilder.() -> Unit) {
    add(SheetLinkModel_().apply(modelInitializer))
}

fun ModelCollector.submittalLink(
    referenceModel: GGSubmittalReferenceModel,
    useCustomIdentifier: Boolean,
    clickListener: View.OnClickListener,
    modelInitializer: SubmittalLinkModelBuilder.() -> Unit
) {
    // The constructor arguments are fixed before the block runs, which leaves only the builder's
    // setters to the caller's initializer.
    add(
        SubmittalLinkModel_(referenceModel, useCustomIdentifier, clickListener)
            .apply(modelInitializer)
    )
}
