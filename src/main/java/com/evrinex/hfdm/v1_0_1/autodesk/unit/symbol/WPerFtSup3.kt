/*
 * Defines the "W/ft³" symbol for the wattsPerCubicFoot-1.0.1 unit id as a SymbolDefinition
 * singleton placed after the value.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * This table follows WPerFtSup2 with ³ in place of ²: thirteen locales keep the default and
 * "ru-ru" uses Cyrillic abbreviations for both units.
 */
object WPerFtSup3: SymbolDefinition(
        "autodesk.unit.symbol:wPerFtSup3-1.0.1",
        "autodesk.unit.unit:wattsPerCubicFoot-1.0.1",
        "W/ft³",
        mapOf("fr-fr"
                        to "W/ft³",
                "de-de" to "W/ft³",
                "pl-pl" to "W/ft³",
                "es-es" to "W/ft³",
                "ru-ru" to "Вт/фт³",
                "en-gb" to "W/ft³",
                "ja-jp" to "W/ft³",
                "zh-cn" to "W/ft³",
                "cs-cz" to "W/ft³",
                "zh-tw" to "W/ft³",
                "ko-kr" to "W/ft³",
                "pt-br" to "W/ft³",
                "it-it" to "W/ft³",
                "en-us" to "W/ft³"
        ),
        SymbolPlacement.Suffix,
        true)
