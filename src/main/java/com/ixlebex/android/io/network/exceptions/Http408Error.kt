package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 408 Client Error: request timeout
 */
class Http408Error(override val response: Response) : Http4xxError(response)
