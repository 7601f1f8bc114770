/*
 * Models a form request outcome as data, a uid-only result, or a failure message with an optional
 * throwable.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.response

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error

sealed class FormResponse<out Uid, out Data> {

    data class Success<out Data>(val data: Data) : FormResponse<Nothing, Data>()
    data class NotModified<out Uid>(val uid: Uid) : FormResponse<Uid, Nothing>()
    data class Failure(val message: String, val error: Throwable? = null) :
        FormResponse<Nothing, Nothing>() {

        fun logError(tag: String) {
            // Passes the throwable to the logger only when one is present.
            error?.let { Logging.error(tag, message, it) } ?: Logging.error(tag, message)
        }
    }
}
