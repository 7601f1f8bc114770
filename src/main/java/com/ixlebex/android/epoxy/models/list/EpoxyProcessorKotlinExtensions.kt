/*
 * Lets a model-building block add a checkable text row in one call, running modelInitializer on
 * the model before it is added.
 */
package com.ixlebex.android.epoxy.models.list

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.checkableText(noinline listener: () -> Unit, text: String, checked: Boolean, modelInitializer: CheckableTextModel_.() -> Unit) {
    add(CheckableTextModel_(listener, text, checked).apply { modelInitializer() })
}
