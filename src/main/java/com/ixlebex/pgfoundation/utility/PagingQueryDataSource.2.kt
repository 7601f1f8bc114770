package com.ixlebex.pgfoundation.utility

private const val DEFAULT_LIMIT = 1000
