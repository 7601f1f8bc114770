/*
 * FlagName is only an alias for String and adds no type checking.
 */
package com.ixlebex.pgfoundation.featureflags

typealias FlagName = String
