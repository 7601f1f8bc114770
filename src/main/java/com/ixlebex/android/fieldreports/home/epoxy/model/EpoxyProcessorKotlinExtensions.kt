/*
 * Each function builds one Epoxy model, runs the caller's block on it with apply, and adds that
 * same instance to the receiving ModelCollector. This lets controller build code declare rows with
 * calls like formItem { ... } and headerCreateForm { ... }. Any constructor arguments are applied
 * first and the block runs after them, so ids and other settings must be set inside the block. The
 * block runs before add, so the model is fully configured when the collector receives it.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

/**
 * Arguments are passed to the constructor by position, and three of them are adjacent Booleans, so
 * swapping or reordering them here still compiles but feeds the wrong flag into the model.
 */
fun ModelCollector.formItem(
    placeholder: FieldReportInstancePlaceholder,
    shouldShowLocation: Boolean,
    filterCreatedByOn: Boolean,
    showCreatedBy: Boolean,
    formRepository: FormRepository,
    listener: (Any?) -> Unit,
    formSizeInfo: String,
    modelInitializer: FormItemEpoxyModel_.() -> Unit
) {
    // apply returns the receiver, so the instance added here is the same one modelInitializer
    // configured.
    add(
        FormItemEpoxyModel_(
            placeholder,
            shouldShowLocation,
            filterCreatedByOn,
            showCreatedBy,
            formRepository,
            listener,
            formSizeInfo
        ).apply(modelInitializer)
    )
}

fun ModelCollector.formsBrowserEmpty(modelInitializer: FormsBrowserEmptyEpoxyModel_.() -> Unit) {
    add(
        FormsBrowserEmptyEpoxyModel_().apply(modelInitializer)
    )
}

fun ModelCollector.formsTemplatesCreateForm(modelInitializer: FormsTemplatesCreateFormEpoxyModel_.() -> Unit) {
    add(
        FormsTemplatesCreateFormEpoxyModel_().apply(modelInitializer)
    )
}

fun ModelCollector.formsTemplatesFormsHeader(modelInitializer: FormsTemplatesFormsHeaderEpoxyModel_.() -> Unit) {
    add(
        FormsTemplatesFormsHeaderEpoxyModel_().apply(modelInitializer)
    )
}

fun ModelCollector.headerCreateForm(modelInitializer: HeaderCreateFormEpoxyModel_.() -> Unit) {
    add(
        HeaderCreateFormEpoxyModel_().apply(modelInitializer)
    )
}

fun ModelCollector.headerMyCurrentForms(modelInitializer: HeaderMyCurrentFormsEpoxyModel_.() -> Unit) {
    add(
        HeaderMyCurrentFormsEpoxyModel_().apply(modelInitializer)
    )
}

/**
 * The placeholder list goes into the carousel model, which passes it to its nested controller on
 * every bind.
 */
fun ModelCollector.templateCarousel(
    placeholders: List<FieldReportTypePlaceholder>,
    formRepository: FormRepository,
    listener: (FieldReportTypeEntity) -> Unit,
    modelInitializer: TemplateCarouselEpoxyModel_.() -> Unit
) {
    add(
        TemplateCarouselEpoxyModel_(placeholders, formRepository, listener).apply(modelInitializer)
    )
}

/**
 * Works the same way as templateCarousel, but for a single placeholder row.
 */
fun ModelCollector.templateCarouselItem(
    placeholder: FieldReportTypePlaceholder,
    formRepository: FormRepository,
    listener: (FieldReportTypeEntity) -> Unit,
    modelInitializer: TemplateCarouselItemEpoxyModel_.() -> Unit
) {
    add(
        TemplateCarouselItemEpoxyModel_(placeholder, formRepository, listener).apply(
            modelInitializer
        )
    )
}
