/*
 * Declares the superscript-notation symbol for the cubic yards unit id, which YdCaret3 also
 * references, so that unit has two distinct symbol ids.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * As with YdSup2, only ru-ru and pt-br change the stem.
 */
public object YdSup3 : SymbolDefinition(
    id = "autodesk.unit.symbol:ydSup3-1.0.0",
    unitId = "autodesk.unit.unit:cubicYards-1.0.1",
    abbreviation = "yd³",
    symbols = mapOf("fr-fr" to "yd³","de-de" to "yd³","pl-pl" to "yd³","es-es" to "yd³","ru-ru" to "ярд³","en-gb" to "yd³","ja-jp" to "yd³","zh-cn" to "yd³","cs-cz" to "yd³","zh-tw" to "yd³","ko-kr" to "yd³","pt-br" to "jarda³","it-it" to "yd³","en-us" to "yd³"),
    placement = SymbolPlacement.Suffix,
    singular = true
)
