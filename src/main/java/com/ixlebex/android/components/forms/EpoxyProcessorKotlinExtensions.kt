/*
 * Builds a FormReferenceModel_ from the form and click listener, runs the caller's initializer
 * block on it, then adds it to the collector.
 */
package com.ixlebex.android.components.forms

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.model.FormModel

fun ModelCollector.formReference(
    formModel: FormModel,
    clickListener: (FormModel) -> Unit,
    modelInitializer: FormReferenceModel_.() -> Unit
) {
    val model = FormReferenceModel_(formModel, clickListener).apply { modelInitializer() }
    add(model)
}
