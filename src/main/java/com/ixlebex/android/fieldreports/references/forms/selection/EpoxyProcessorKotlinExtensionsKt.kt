/*
 * Builder-style helpers create a selection row or header model, let the caller configure it in a
 * lambda, then add it to an Epoxy ModelCollector.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.formReferenceSelection(
    selection: CheckableFormReferenceViewModel,
    listener: FormReferenceSelectionListener,
    modelInitializer: FormReferenceSelectionModel_.() -> Unit
) {
    val model = FormReferenceSelectionModel_(selection, listener)
    // Configuration runs before add, so the collector receives the model already set up, for
    // example with its id.
    modelInitializer(model)
    add(model)
}

inline fun ModelCollector.formReferenceSelectionHeader(
    titleText: String,
    modelInitializer: FormReferenceSelectionHeaderModel_.() -> Unit
) {
    val model = FormReferenceSelectionHeaderModel_(titleText)
    // Same order as the row helper: construct with the title, configure, then add.
    modelInitializer(model)
    add(model)
}
