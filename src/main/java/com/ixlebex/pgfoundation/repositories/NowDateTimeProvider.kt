/*
 * Supplies the current absolute date-time, read anew on every call.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal object NowDateTimeProvider : () -> AbsoluteDateTime {
    override fun invoke(): AbsoluteDateTime {
        return AbsoluteDateTime.now()
    }
}
