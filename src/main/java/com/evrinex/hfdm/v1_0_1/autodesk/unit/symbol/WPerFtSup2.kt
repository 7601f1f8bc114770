/*
 * Defines the "W/ft²" symbol for the wattsPerSquareFoot-1.0.1 unit id, with a text table for
 * fourteen locales and suffix placement.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The superscript is the single character ² rather than "^2", matching the "Sup2" in the name;
 * only "ru-ru" differs, translating both the watt and foot parts and keeping the same superscript,
 * as WPerFtSup3 does with ³.
 */
object WPerFtSup2: SymbolDefinition(
        "autodesk.unit.symbol:wPerFtSup2-1.0.1",
        "autodesk.unit.unit:wattsPerSquareFoot-1.0.1",
        "W/ft²",
        mapOf("fr-fr"
                        to "W/ft²",
                "de-de" to "W/ft²",
                "pl-pl" to "W/ft²",
                "es-es" to "W/ft²",
                "ru-ru" to "Вт/фт²",
                "en-gb" to "W/ft²",
                "ja-jp" to "W/ft²",
                "zh-cn" to "W/ft²",
                "cs-cz" to "W/ft²",
                "zh-tw" to "W/ft²",
                "ko-kr" to "W/ft²",
                "pt-br" to "W/ft²",
                "it-it" to "W/ft²",
                "en-us" to "W/ft²"
        ),
        SymbolPlacement.Suffix,
        true)
