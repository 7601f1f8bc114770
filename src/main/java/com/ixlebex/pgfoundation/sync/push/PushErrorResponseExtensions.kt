/*
 * Converts an OSS location-creation error into a push error response, leaving retryable false and
 * errors null.
 */
package com.ixlebex.pgfoundation.sync.push

internal fun OssCreateLocationError.toPushErrorResponse(): PushErrorResponse =
    PushErrorResponse(
        error.title,
        error.detail,
        error.code
    )
