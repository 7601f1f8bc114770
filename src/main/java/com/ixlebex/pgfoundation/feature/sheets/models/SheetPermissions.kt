/*
 * Enumerates six sheet permission values, VIEW through CONTROL, in declaration order.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

enum class SheetPermissions {
    VIEW,
    DOWNLOAD,
    PUBLISH_MARKUP,
    PUBLISH,
    EDIT,
    CONTROL
}
