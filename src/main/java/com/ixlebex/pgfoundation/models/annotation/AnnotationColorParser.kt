package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.helpers.Color

/**
 * The provider hands this parser only to the ASSET transformer.
 */
interface AnnotationColorParser {
    /**
     * Parse Autodesk Annotation colors to device based color
     *
     * @param adskColor Autodesk color string
     *
     * @return device based color
     */
    fun parseADSKColor(adskColor: String): Color
}
