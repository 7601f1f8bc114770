/*
 * Turns a row count into a flag: 0 gives false, and any count above zero, such as 3, gives true.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object HasPtAnnotationsBySurfaceUidLambda : Lambda<Boolean>(1), Function1<Long, Boolean> {
    override fun invoke(count: Long): Boolean = count > 0L
}
