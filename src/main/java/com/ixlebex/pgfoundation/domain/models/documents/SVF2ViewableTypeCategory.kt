/*
 * Two category constants, FILE_TYPE and MIME_TYPE, with no fields or behavior.
 */
package com.ixlebex.pgfoundation.domain.models.documents

enum class SVF2ViewableTypeCategory {
    FILE_TYPE,
    MIME_TYPE,
}
