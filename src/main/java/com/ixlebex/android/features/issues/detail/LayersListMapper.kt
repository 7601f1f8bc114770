/*
 * Unwraps an optional list of layer names by calling get, so a value must be present.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.domain.helpers.Optional

internal object LayersListMapper : (Optional<List<String>>) -> List<String> {
    override fun invoke(optional: Optional<List<String>>) = optional.get()
}
