package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 503 Server Error: the server is currently unable to handle the request
 */
class Http503Error(override val response: Response) : Http5xxError(response)
