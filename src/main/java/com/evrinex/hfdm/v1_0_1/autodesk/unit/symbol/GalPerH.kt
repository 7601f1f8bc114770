/*
 * Declares a singleton SymbolDefinition for US gallons per hour, shown by default as "gal/h" after
 * the value with spacing.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru text spells out "галлон" in full rather than the short "гал" used by the plain gallon
 * symbol. All other locales reuse "gal/h".
 */
object GalPerH : SymbolDefinition(
    id = "autodesk.unit.symbol:galPerH-1.0.1",
    typeId = "autodesk.unit.unit:usGallonsPerHour-1.0.1",
    symbol = "gal/h",
    symbolMap = mapOf(
        "fr-fr" to "gal/h",
            "de-de" to "gal/h",
            "pl-pl" to "gal/h",
            "es-es" to "gal/h",
            "ru-ru" to "галлон/ч",
            "en-gb" to "gal/h",
            "ja-jp" to "gal/h",
            "zh-cn" to "gal/h",
            "cs-cz" to "gal/h",
            "zh-tw" to "gal/h",
            "ko-kr" to "gal/h",
            "pt-br" to "gal/h",
            "it-it" to "gal/h",
            "en-us" to "gal/h",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
