/*
 * Two-value switch naming the remote a binary resource comes from.
 */
package com.ixlebex.pgfoundation.domain.models.binaryData

enum class BinaryResourceRemote {
    OSS,

    PG
}
