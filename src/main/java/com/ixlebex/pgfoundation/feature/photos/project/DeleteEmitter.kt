/*
 * Behaves exactly like the delete-all emitter: the callback receives GGPhotoTag once and nothing
 * else.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import kotlin.jvm.internal.Lambda

internal object DeleteEmitter : Lambda<Unit>(1), (((String) -> Unit)) -> Unit {
    override fun invoke(emit: (String) -> Unit) {
        emit("GGPhotoTag")
    }
}
