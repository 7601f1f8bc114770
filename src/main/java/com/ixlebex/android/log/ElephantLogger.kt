/*
 * Exceptions marked invalidatesElephantContext are rethrown to the caller. All others are logged
 * at ERROR under the ElephantError tag and then swallowed.
 */
package com.ixlebex.android.log

import android.os.Looper
import com.ixlebex.elephant.ElephantException
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging

class ElephantLogger : ElephantExceptionHandler {
    /**
     * The run block always throws, so the elvis branch runs only when takeIf returns null.
     */
    override fun handleException(exception: ElephantException): Unit =
        exception.takeIf { it.invalidatesElephantContext }
            ?.run {
                Looper.getMainLooper()
                throw exception
            }
            ?: Logging.log(
                level = LogLevel.ERROR,
                tag = "ElephantError",
                throwable = exception,
            )
}
