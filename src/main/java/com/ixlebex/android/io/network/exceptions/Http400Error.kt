package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 400 Client Error: the request could not be understood by the server due to malformed syntax.
 */
class Http400Error(override val response: Response) : Http4xxError(response)
