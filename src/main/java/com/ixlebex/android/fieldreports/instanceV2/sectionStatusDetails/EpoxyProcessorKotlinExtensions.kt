/*
 * Kotlin builder helpers for the section-status detail rows. Each one creates the Epoxy model
 * subclass with its required constructor value, runs the caller's initializer block on it, and
 * then adds the configured model to the collector.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.formSectionStatusDetailSection(
    sectionStatusData: SectionStatusEpoxyData,
    modelInitializer: FormSectionStatusDetailSectionModel_.() -> Unit
) {
    add(FormSectionStatusDetailSectionModel_(sectionStatusData).apply(modelInitializer))
}

fun ModelCollector.formSectionStatusDetailSpacer(
    modelInitializer: FormSectionStatusDetailSpacerModel_.() -> Unit
) {
    add(FormSectionStatusDetailSpacerModel_().apply(modelInitializer))
}

fun ModelCollector.formSectionStatusDetailTitle(
    text: String,
    modelInitializer: FormSectionStatusDetailTitleModel_.() -> Unit
) {
    add(FormSectionStatusDetailTitleModel_(text).apply(modelInitializer))
}
