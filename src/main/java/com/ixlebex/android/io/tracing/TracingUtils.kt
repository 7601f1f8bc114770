package com.ixlebex.android.io.tracing

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Scales unixMillis to microseconds, so 1500 becomes 1500000.
 */
val AbsoluteDateTime.microseconds: Long get() = this.unixMillis() * 1000
