/*
 * Carries optional extra input for a transformation: a sheet view filter, an issue type id and a
 * surface uid. emptyContext leaves all three null.
 */
package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.pgfoundation.feature.annotations.models.SheetViewFilter

/**
 * Additional context to use with the transformer.
 */
data class FeatureBoundTransformationContext(
    val sheetViewFilter: SheetViewFilter? = null,
    val issueTypeId: String? = null,
    val surfaceUid: String? = null
) {
    companion object {
        fun emptyContext() = FeatureBoundTransformationContext()
    }
}
