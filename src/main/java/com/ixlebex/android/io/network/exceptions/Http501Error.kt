package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 501 Server Error: the server does not support the functionality required to fulfill the request
 */
class Http501Error(override val response: Response) : Http5xxError(response)
