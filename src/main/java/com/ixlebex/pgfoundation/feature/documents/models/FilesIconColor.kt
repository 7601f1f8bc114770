/*
 * Defines three colours for file icons, with no values attached to them.
 */
package com.ixlebex.pgfoundation.feature.documents.models

enum class FilesIconColor {
    GRAY, RED, BLUE
}
