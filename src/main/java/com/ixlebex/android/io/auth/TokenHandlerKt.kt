package com.ixlebex.android.io.auth

import retrofit2.Response

/**
 * True for 2xx responses and for the error codes USS is expected to return.
 */
internal fun Response<AuthenticationResponse>.isExpectedStatusCodeFromUSS(): Boolean =
    code() in 200..299 || isExpectedErrorCodeFromUSS()

/**
 * Only 400 and 401 count as expected rejections; any other non-2xx code becomes Unknown.
 */
internal fun Response<AuthenticationResponse>.isExpectedErrorCodeFromUSS(): Boolean =
    code() == 400 || code() == 401
