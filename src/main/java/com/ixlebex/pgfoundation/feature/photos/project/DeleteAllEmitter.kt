/*
 * Calls the callback it is given exactly once, with the string GGPhotoTag as the only value.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import kotlin.jvm.internal.Lambda

internal object DeleteAllEmitter : Lambda<Unit>(1), (((String) -> Unit)) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("GGPhotoTag")
    }
}
