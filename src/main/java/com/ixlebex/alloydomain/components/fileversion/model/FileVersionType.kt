package com.ixlebex.alloydomain.components.fileversion.model

import kotlinx.serialization.Serializable

/**
 * Defines the type of the file version component.
 */
@Serializable
sealed class FileVersionType {
    /**
     * Represents the default file version component type.
     */
    @Serializable
    data object Default: FileVersionType()

    /**
     * Represents the condensed file version component type.
     */
    @Serializable
    data object Condensed : FileVersionType()

    /**
     * Represents the full file version component type.
     */
    @Serializable
    data object Full: FileVersionType()
}
