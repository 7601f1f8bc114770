/*
 * Declares a singleton SymbolDefinition for US gallons per minute, with default text "gal/min" and
 * the same fourteen locale keys.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * As in GalPerH, only ru-ru differs, writing "галлон/мин". The trailing comma after the last pair
 * is valid Kotlin and need not be removed when adding entries.
 */
object GalPerMin : SymbolDefinition(
    id = "autodesk.unit.symbol:galPerMin-1.0.1",
    typeId = "autodesk.unit.unit:usGallonsPerMinute-1.0.1",
    symbol = "gal/min",
    symbolMap = mapOf(
        "fr-fr" to "gal/min",
        "de-de" to "gal/min",
        "pl-pl" to "gal/min",
        "es-es" to "gal/min",
        "ru-ru" to "галлон/мин",
        "en-gb" to "gal/min",
        "ja-jp" to "gal/min",
        "zh-cn" to "gal/min",
        "cs-cz" to "gal/min",
        "zh-tw" to "gal/min",
        "ko-kr" to "gal/min",
        "pt-br" to "gal/min",
        "it-it" to "gal/min",
        "en-us" to "gal/min",
    ),
    symbolPlacement = SymbolPlacement.Suffix,
    spacing = true
)
