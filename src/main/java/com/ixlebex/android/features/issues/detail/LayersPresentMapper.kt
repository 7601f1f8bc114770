/*
 * Reports whether an optional layer list holds a value; an empty list still counts as present.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional

internal object LayersPresentMapper : (Optional<List<String>>) -> Boolean {
    override fun invoke(optional: Optional<List<String>>) = optional.isPresent
}
