package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 404 Client Error: the server has not found anything matching the request
 */
class Http404Error(override val response: Response) : Http4xxError(response)
