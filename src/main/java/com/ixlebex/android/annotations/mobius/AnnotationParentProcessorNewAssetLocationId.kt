/*
 * Maps an annotation to its bound entity id, which may be null.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsAnnotation

internal object AnnotationParentProcessorNewAssetLocationId : (PgbsAnnotation) -> String? {
    override fun invoke(it: PgbsAnnotation): String? = it.boundEntityId
}
