package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:psf-1.0.1'. */
object Psf : SymbolDefinition(
    id = "autodesk.unit.symbol:psf-1.0.1",
    compatibleUnit = "autodesk.unit.unit:poundsForcePerSquareFoot-1.0.1",
    defaultLabel = "psf",
    displayLabels = mapOf(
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
        "en-us" to "psf",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
