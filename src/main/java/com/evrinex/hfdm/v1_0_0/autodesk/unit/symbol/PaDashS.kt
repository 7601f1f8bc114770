/*
 * Defines the pascal seconds symbol, joining Pa and s with a hyphen rather than the middle dot
 * used by NSPerMSup2 and OhmM.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The ru-ru entry keeps the same form as Па-с. Its unitDefinitionId, pascalSeconds, is separate
 * from the newtonSecondsPerSquareMeter unit used by NSPerMSup2.
 */
object PaDashS : SymbolDefinition(
    id = "autodesk.unit.symbol:paDashS-1.0.0",
    unitDefinitionId = "autodesk.unit.unit:pascalSeconds-1.0.0",
    description = "Pa-s",
    perLocaleSymbols = mapOf(
        "fr-fr" to "Pa-s",
        "de-de" to "Pa-s",
        "pl-pl" to "Pa-s",
        "es-es" to "Pa-s",
        "ru-ru" to "Па-с",
        "en-gb" to "Pa-s",
        "ja-jp" to "Pa-s",
        "zh-cn" to "Pa-s",
        "cs-cz" to "Pa-s",
        "zh-tw" to "Pa-s",
        "ko-kr" to "Pa-s",
        "pt-br" to "Pa-s",
        "it-it" to "Pa-s",
        "en-us" to "Pa-s"
    ),
    placement = SymbolPlacement.Suffix,
    autoMakesPlural = true,
)
