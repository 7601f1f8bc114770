/*
 * Wraps a raw string into a GGLocationUid; as a stateless object, one instance serves every
 * caller.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.GGLocationUid
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ViewCreatedLocationUid : Lambda<GGLocationUid>(1), Function1<String, GGLocationUid> {
    override fun invoke(it: String) = GGLocationUid(it)
}
