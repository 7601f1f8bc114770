/*
 * Base exception for HTTP 4xx responses, which the per-code classes extend, carrying the response,
 * its log string and snag data.
 */
package com.ixlebex.android.io.network.exceptions

import com.ixlebex.android.io.network.utils.toLogString
import com.ixlebex.android.io.network.utils.toSnagData
import com.ixlebex.pgfoundation.domain.SnagException
import kotlin.Triple
import okhttp3.Response

/**
 * data is computed from the response at construction unless passed in.
 */
open class Http4xxError(
    open val response: Response,
    override val data: List<Triple<*,*,*>> = response.toSnagData()
) : SnagException(null, response.toLogString())
