package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 429 Client Error: "too many requests"
 */
class Http429Error(override val response: Response) : Http4xxError(response)
