/*
 * Two-valued choice of internal or external storage; a when-expression over it can be exhaustive.
 */
package com.ixlebex.pgfoundation.brd

enum class StorageType {
    INTERNAL,
    EXTERNAL
}
