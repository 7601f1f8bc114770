/*
 * Passes the single table name "Photo" to the given callback each time it runs.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import kotlin.jvm.functions.Function1

private object UpsertTableEmitter : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(emit: Function1<String, Unit>) {
        emit.invoke("Photo")
    }
}
