package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 502 Server Error: the server, while acting as a proxy or gateway, received an invalid response from an inbound server
 */
class Http502Error(override val response: Response) : Http5xxError(response)
