/*
 * Sealed base for filled-in fields: each subclass supplies its own value, while title, text
 * parameters and editability fall back to defaults unless overridden.
 */
package com.ixlebex.av2foundation.annotations.stamps

import com.ixlebex.av2foundation.annotations.TextParams

sealed class PopulatedField {
    abstract val value: Any?
    open val title: String? = null
    open val textParams = TextParams()
    open val editable: Boolean = true
}
