/*
 * Exposes the photo annotatable extension as a reusable Photo-to-Boolean function object.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.extensions.isAnnotatable

internal object AnnotatableCheck : (Photo) -> Boolean {
    override fun invoke(doc: Photo) = doc.isAnnotatable()
}
