/*
 * Reports the one table name "Photo" to the supplied callback on each call.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import kotlin.jvm.functions.Function1

private object MarkAsHiddenTableEmitter : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(emit: Function1<String, Unit>) {
        emit.invoke("Photo")
    }
}
