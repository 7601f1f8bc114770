/*
 * Lets Epoxy model-building code add a configured NestedElementModel_ in one call.
 */
package com.ixlebex.android.components.picker

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.nestedElement(modelInitializer: NestedElementModel_.() -> Unit) {
  add(
    NestedElementModel_()
      .apply(modelInitializer)
  )
}
