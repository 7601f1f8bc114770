/*
 * Function that ignores its ScreenContext and always returns null.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.measurements.ScreenContext

internal object PgbsAnnotationLambda12 : Function1<ScreenContext, Nothing?> {
    override fun invoke(it: ScreenContext): Nothing? = null
}
