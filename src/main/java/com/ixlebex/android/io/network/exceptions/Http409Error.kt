package com.ixlebex.android.io.network.exceptions

import okhttp3.Response

/**
 * Represents the HTTP protocol 409 Client Error: request could not be completed due to a conflict with the current state of the resource
 */
class Http409Error(override val response: Response) : Http4xxError(response)
