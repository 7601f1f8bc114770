/*
 * Orders reference types by the display strings that toDisplayString returns for the given
 * Context, so a sort follows the text users see.
 */
package com.ixlebex.android.components.references.compose

import android.content.Context
import com.ixlebex.android.components.references.toDisplayString
import com.ixlebex.android.domain.references.ReferenceType

class ReferenceTypeDisplayComparator(private val context: Context) : Comparator<ReferenceType> {
    override fun compare(a: ReferenceType, b: ReferenceType): Int {
        // The comparison is plain String ordering, so it is case-sensitive and applies no locale
        // collation.
        return compareValues(a.toDisplayString(context), b.toDisplayString(context))
    }
}
