/*
 * Declares one symbol that ties the usTonnesForce unit id to the default text "STf", with fourteen
 * locale entries and the placement and spacing flags.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * All fourteen locale entries equal the default, so changing the default alone leaves the locale
 * texts unchanged; each entry needs its own edit.
 */
object Stf: SymbolDefinition(
    id = "autodesk.unit.symbol:stf-1.0.0",
    unitId = "autodesk.unit.unit:usTonnesForce-1.0.0",
    default = "STf",
    abbreviations = mapOf(
        "fr-fr" to "STf",
        "de-de" to "STf",
        "pl-pl" to "STf",
        "es-es" to "STf",
        "ru-ru" to "STf",
        "en-gb" to "STf",
        "ja-jp" to "STf",
        "zh-cn" to "STf",
        "cs-cz" to "STf",
        "zh-tw" to "STf",
        "ko-kr" to "STf",
        "pt-br" to "STf",
        "it-it" to "STf",
        "en-us" to "STf"
    ),
    placement = SymbolPlacement.Suffix,
    spaceBetween = true
)
