package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.network.Request

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [cont] with [Request.DataResponse] when invoked, if it is still active.
 */
internal class FormSectionRequestResumer(
    private val cont: CancellableContinuation<Request.DataResponse>
) : (Request.DataResponse) -> Unit {

    override fun invoke(it: Request.DataResponse) {
        // Skips a cancelled or already resumed continuation, since resuming it twice would throw
        // IllegalStateException.
        if (cont.isActive) {
            cont.resume(it)
        }
    }
}
