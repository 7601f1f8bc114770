/*
 * Converts a layout action effect reference kind to the domain ReferenceType; PHOTO and ISSUE each
 * map to their namesake.
 */
package com.ixlebex.android.forms.ext

import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

internal fun FormLayoutActionEffectReferenceType.toReferenceType(): ReferenceType =
    when (this) {
        FormLayoutActionEffectReferenceType.PHOTO -> ReferenceType.PHOTO
        FormLayoutActionEffectReferenceType.ISSUE -> ReferenceType.ISSUE
    }
