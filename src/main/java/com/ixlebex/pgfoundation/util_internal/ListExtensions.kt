/*
 * Unwraps Optional values, keeping Some items in order and dropping None, so [Some(1), None,
 * Some(3)] gives [1, 3].
 */
package com.ixlebex.pgfoundation.util_internal

import com.ixlebex.pgfoundation.utility.Optional

public fun <T : Any> List<Optional<T>>.toNonNullList(): List<T> = this.mapNotNull { element ->
    when (element) {
        Optional.None -> null
        is Optional.Some -> element.item
    }
}
