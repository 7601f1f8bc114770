/*
 * Answers each Unit signal with whether the stored Optional holds a Punch; the signal's value is
 * unused.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import kotlin.Unit

internal class PublishStampPresentCheck(private val stampOptional: Optional<Punch>) : (Unit) -> Boolean {
    override fun invoke(it: Unit) = stampOptional.isPresent
}
