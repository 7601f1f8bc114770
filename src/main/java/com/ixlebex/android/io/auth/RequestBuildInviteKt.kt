/*
 * Default builder: turns an auth token into a Basic auth value.
 */
package com.ixlebex.android.io.auth

import com.ixlebex.android.io.network.interceptors.IxleBexRequestHelper

internal val defaultMakeBasicAuthHeaderValue = { authToken: String -> IxleBexRequestHelper.basicAuth("$authToken:\"\"") }
