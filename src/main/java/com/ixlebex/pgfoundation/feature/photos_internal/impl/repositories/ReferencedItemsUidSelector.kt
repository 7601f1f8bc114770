/*
 * Adapts an untyped selector into a one-argument function returning GGPhotoUid, casting its
 * result, so any other type throws ClassCastException.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGPhotoUid
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ReferencedItemsUidSelector(
    private val uidSelector: (Any?) -> Any
) : Lambda<GGPhotoUid>(1), Function1<Any, GGPhotoUid> {
    override fun invoke(it: Any): GGPhotoUid = uidSelector.invoke(it) as GGPhotoUid
}
