/*
 * Defines the "psia" symbol as a third singleton SymbolDefinition for the poundsForcePerSquareInch
 * unit type, alongside Psi and Psig.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, spelling the unit out in Russian instead of using "psia". The other thirteen
 * locales keep the abbreviation, and isSupported is true.
 */
object Psia : SymbolDefinition(
    typeId = "autodesk.unit.symbol:psia-1.0.0",
    dataType = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.0",
    symbol = "psia",
    translations = mapOf(
        "fr-fr" to "psia",
        "de-de" to "psia",
        "pl-pl" to "psia",
        "es-es" to "psia",
        "ru-ru" to "фунт на кв. дюйм, полный",
        "en-gb" to "psia",
        "ja-jp" to "psia",
        "zh-cn" to "psia",
        "cs-cz" to "psia",
        "zh-tw" to "psia",
        "ko-kr" to "psia",
        "pt-br" to "psia",
        "it-it" to "psia",
        "en-us" to "psia"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
