/*
 * Adds one preset-selector row model to an Epoxy ModelCollector, in a builder style. Each function
 * builds the matching generated model class from its constructor arguments, runs the caller's
 * initializer block on it, and then adds it to the collector. Because `apply` runs before `add`,
 * whatever the block configures is already set when the collector receives the model.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.formFieldPresetDisplay(
    key: String,
    formFieldPreset: FormFieldPreset,
    isSelected: Boolean,
    listener: FormFieldPresetSelectionListener,
    modelInitializer: FormFieldPresetDisplayModel_.() -> Unit
) {
    add(
        FormFieldPresetDisplayModel_(
            key, formFieldPreset,
            isSelected, listener
        ).apply(modelInitializer)
    )
}

inline fun ModelCollector.formFieldPresetDisplayImage(
    key: String,
    formFieldPreset: FormFieldPreset,
    isSelected: Boolean,
    listener: FormFieldPresetSelectionListener,
    modelInitializer: FormFieldPresetDisplayImageModel_.() -> Unit
) {
    add(
        FormFieldPresetDisplayImageModel_(
            key, formFieldPreset,
            isSelected, listener
        ).apply(modelInitializer)
    )
}

inline fun ModelCollector.formFieldPresetHeader(
    text: String,
    isFirst: Boolean,
    modelInitializer: FormFieldPresetHeaderModel_.() -> Unit
) {
    add(
        FormFieldPresetHeaderModel_(text, isFirst)
            .apply(modelInitializer)
    )
}

/**
 * The initializer is `crossinline`, so the lambda passed in cannot make a non-local return out of
 * the calling function.
 */
inline fun ModelCollector.formFieldPresetUserEntry(
    title: String,
    hint: String,
    error: String,
    value: String,
    listener: FormFieldPresetSelectionListener,
    crossinline modelInitializer: FormFieldPresetUserEntryModel_.() -> Unit
) {
    add(
        FormFieldPresetUserEntryModel_(
            title, hint, error, value, listener
        )
            .apply(modelInitializer)
    )
}
