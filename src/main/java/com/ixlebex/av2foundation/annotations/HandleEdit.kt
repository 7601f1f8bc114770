/*
 * Pairs annotation metadata with a transform matrix as one markup edit.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Matrix

data class HandleEdit(
    val meta: Meta,
    val transform: Matrix
) : MarkupEdit
