/*
 * Lists the two flag types, ACCOUNT and PROJECT.
 */
package com.ixlebex.pgfoundation.models.flags

enum class FlagType {
    ACCOUNT,
    PROJECT;
}
