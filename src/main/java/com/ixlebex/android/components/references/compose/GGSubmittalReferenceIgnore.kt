/*
 * Callback that receives a submittal reference model and ignores it, leaving no side effects.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

internal object GGSubmittalReferenceIgnore : (GGSubmittalReferenceModel) -> Unit {
    override operator fun invoke(it: GGSubmittalReferenceModel) {}
}
