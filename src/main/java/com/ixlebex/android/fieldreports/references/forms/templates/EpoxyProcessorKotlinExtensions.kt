/*
 * Builder helpers in the style of the Epoxy DSL: each one builds a model from its arguments, runs
 * the caller's initializer on it, and then adds it to the ModelCollector.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

inline fun ModelCollector.template(
        fieldReportTypeEntity: FieldReportTypePlaceholder,
        listener: TemplateSelectionListener,
        modelInitializer: TemplateModel_.() -> Unit
) {
    val model = TemplateModel_(fieldReportTypeEntity, listener)
    // The initializer runs before add, so an id set inside the block is already on the model when
    // it is collected.
    model.modelInitializer()
    add(model)
}


inline fun ModelCollector.title(
        title: String,
        allTemplateTitle: Boolean,
        shouldRotateArrow: Boolean,
        listener: TemplateSelectionListener,
        modelInitializer: TitleModel_.() -> Unit
) {
    val model = TitleModel_(title, allTemplateTitle, shouldRotateArrow, listener)
    model.modelInitializer()
    add(model)
}
