/*
 * Tests whether an annotation has at least one link, by negating isEmpty on its links.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object HasLinksPredicate : (PgbsAnnotation) -> Boolean {
    override fun invoke(annotation: PgbsAnnotation): Boolean = !annotation.links.isEmpty()
}
