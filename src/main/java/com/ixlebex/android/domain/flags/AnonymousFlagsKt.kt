/*
 * Starts an anonymous feature-flag sync as a new coroutine in the receiver scope and returns
 * without waiting for it. The sync call runs on the IO dispatcher. A successful response is handed
 * to onComplete, while an error response is rethrown so that the exception handler receives it.
 */
@file:JvmName("AnonymousFlagsKt")

package com.ixlebex.android.domain.flags

import com.ixlebex.pgfoundation.PGFoundationAnonymousContext
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.syncAnonymousFeatureFlags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun CoroutineScope.syncAnonymousFeatureFlagsAsync(
    context: PGFoundationAnonymousContext,
    onComplete: (SyncOperationResponse) -> Unit
) {
    // Any failure while syncing, including an error response, is logged by the handler instead of crashing.
    launch(CoroutineExceptionHandler { _, exception ->
        Timber.e(exception, "Received exception while calling syncAnonymousFeatureFlags()")
    }) {
        // withContext suspends until the sync finishes and then resumes on the launching
        // coroutine's context, so onComplete runs there and not on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            context.syncAnonymousFeatureFlags()
        }
        if (result is SyncOperationResponse.Error) {
            throw result.error
        } else {
            // onComplete is only reached for non-error responses, so callers are not called back
            // when the sync fails.
            onComplete(result)
        }
    }
}
