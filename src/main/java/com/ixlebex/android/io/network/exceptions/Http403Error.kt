package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 403 Client Error: the server understood the request but is refusing to fulfill it
 */
class Http403Error(override val response: Response) : Http4xxError(response)
