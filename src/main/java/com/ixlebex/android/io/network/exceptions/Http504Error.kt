package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 504 Server Error: the server, while acting as a proxy or gateway, did not receive a timely response from an inbound server
 */
class Http504Error(override val response: Response) : Http5xxError(response)
