package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 500 Server Error: the server encountered an unexpected condition which prevented it from fulfilling the request
 */
class Http500Error(override val response: Response) : Http5xxError(response)
