/*
 * Declares one symbol that ties the steradians unit id to default "sr", with fourteen locale texts
 * and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * Only ru-ru differs, with a Cyrillic pair of letters; every other locale keeps "sr".
 */
object Sr: SymbolDefinition(
    id = "autodesk.unit.symbol:sr-1.0.0",
    unitId = "autodesk.unit.unit:steradians-1.0.0",
    default = "sr",
    abbreviations = mapOf(
        "fr-fr" to "sr",
        "de-de" to "sr",
        "pl-pl" to "sr",
        "es-es" to "sr",
        "ru-ru" to "ср",
        "en-gb" to "sr",
        "ja-jp" to "sr",
        "zh-cn" to "sr",
        "cs-cz" to "sr",
        "zh-tw" to "sr",
        "ko-kr" to "sr",
        "pt-br" to "sr",
        "it-it" to "sr",
        "en-us" to "sr"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
