/*
 * Maps a Unit signal to a pair: whether the stamp is unpublished, and the stored flag.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import kotlin.Pair
import kotlin.Unit

internal class PublishStampPairMapper(
        private val stampOptional: Optional<Punch>,
        private val willDisappearIfUnpublished: Boolean?) : (Unit) -> Pair<Boolean, Boolean?> {
    /**
     * get() is called unchecked, so the Optional must hold a Punch; a null flag passes through as
     * null.
     */
    override fun invoke(it: Unit) = !stampOptional.get().isPublished to willDisappearIfUnpublished
}
