/*
 * Emits only the table name "Photo" through the callback it receives.
 */
package com.ixlebex.pgfoundation.feature.photos.project

internal val deleteEmitter: ((String) -> Unit) -> Unit =
    { emit ->
      emit("Photo")
    }
