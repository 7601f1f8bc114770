/*
 * Passes just "Photo" to the emit callback, the same as the single delete.
 */
package com.ixlebex.pgfoundation.feature.photos.project

internal val deleteAllEmitter: ((String) -> Unit) -> Unit =
    { emit ->
      emit("Photo")
    }
