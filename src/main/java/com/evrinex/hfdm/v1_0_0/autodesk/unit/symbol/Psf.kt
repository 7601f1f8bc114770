/*
 * Defines the "psf" symbol for the poundsForcePerSquareFoot unit type as a singleton
 * SymbolDefinition.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru departs from the default, writing the unit as "lb/ft²" instead of the abbreviation.
 * The other thirteen locales keep "psf", and isSupported is true.
 */
object Psf : SymbolDefinition(
    typeId = "autodesk.unit.symbol:psf-1.0.0",
    dataType = "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.0",
    symbol = "psf",
    translations = mapOf(
        "fr-fr" to "psf",
        "de-de" to "psf",
        "pl-pl" to "psf",
        "es-es" to "psf",
        "ru-ru" to "lb/ft²",
        "en-gb" to "psf",
        "ja-jp" to "psf",
        "zh-cn" to "psf",
        "cs-cz" to "psf",
        "zh-tw" to "psf",
        "ko-kr" to "psf",
        "pt-br" to "psf",
        "it-it" to "psf",
        "en-us" to "psf"
    ),
    placement = SymbolPlacement.Suffix,
    isSupported = true,
)
