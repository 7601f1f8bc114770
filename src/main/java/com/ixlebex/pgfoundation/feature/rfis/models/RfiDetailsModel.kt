package com.ixlebex.pgfoundation.feature.rfis.models

/**
 * Equals 86,400,000 as an Int. Multiplying it by more than 24 overflows Int, so widen to Long
 * first.
 */
const val MILLISECONDS_IN_ONE_DAY = 24 * 60 * 60 * 1000
