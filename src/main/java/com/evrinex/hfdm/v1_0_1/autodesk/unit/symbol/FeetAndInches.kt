/*
 * Declares a singleton SymbolDefinition for the feet unit, with an empty default glyph and no
 * locale map.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Leaving out preferredGlyphs compiles only because SymbolDefinition gives that parameter a
 * default value. FootSingleQuote labels the same unitId.
 */
object FeetAndInches : SymbolDefinition(
    id = "autodesk.unit.symbol:feetAndInches-1.0.1",
    unitId = "autodesk.unit.unit:feet-1.0.1",
    defaultGlyph = "",
    placement = SymbolPlacement.Suffix,
    isPublished = true,
)
