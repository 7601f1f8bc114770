/*
 * Defines the "rad" symbol for the radians unit type as a singleton SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs from the default "rad", using the Cyrillic "рад". Placement is
 * SymbolPlacement.Suffix and isSupported is true.
 */
object Rad : SymbolDefinition(
    typeId = "autodesk.unit.symbol:rad-1.0.0",
    dataType = "autodesk.unit.unit:radians-1.0.0",
    symbol = "rad",
    translations = mapOf(
        "fr-fr" to "rad",
        "de-de" to "rad",
        "pl-pl" to "rad",
        "es-es" to "rad",
        "ru-ru" to "рад",
        "en-gb" to "rad",
        "ja-jp" to "rad",
        "zh-cn" to "rad",
        "cs-cz" to "rad",
        "zh-tw" to "rad",
        "ko-kr" to "rad",
        "pt-br" to "rad",
        "it-it" to "rad",
        "en-us" to "rad"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
