package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/** The [SymbolDefinition] for 'autodesk.unit.symbol:psig-1.0.1'. */
object Psig : SymbolDefinition(
    id = "autodesk.unit.symbol:psig-1.0.1",
    compatibleUnit = "autodesk.unit.unit:poundsForcePerSquareInch-1.0.1",
    defaultLabel = "psig",
    displayLabels = mapOf(
        "fr-fr" to "psig",
        "de-de" to "psig",
        "pl-pl" to "psig",
        "es-es" to "psig",
        "ru-ru" to "фунт на кв. дюйм, избыточный",
        "en-gb" to "psig",
        "ja-jp" to "psig",
        "zh-cn" to "psig",
        "cs-cz" to "psig",
        "zh-tw" to "psig",
        "ko-kr" to "psig",
        "pt-br" to "psig",
        "it-it" to "psig",
        "en-us" to "psig",
    ),
    location = SymbolPlacement.Suffix,
    showSpace = true
)
