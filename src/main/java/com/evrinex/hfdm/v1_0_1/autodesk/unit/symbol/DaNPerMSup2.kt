/*
 * Declares the daN/m² symbol as a singleton SymbolDefinition tied to the dekanewtonsPerSquareMeter
 * unit identifier.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol

import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.SymbolPlacement

/**
 * The superscript ² is a literal character in every text, including the escaped ru-ru entry, so
 * the source file's encoding must keep it intact.
 */
internal object DaNPerMSup2 : SymbolDefinition(
    "autodesk.unit.symbol:daNPerMSup2-1.0.1",
    "autodesk.unit.unit:dekanewtonsPerSquareMeter-1.0.1",
    "daN/m²",
    mapOf("fr-fr" to "daN/m²","de-de" to "daN/m²","pl-pl" to "daN/m²","es-es" to "daN/m²","ru-ru" to "\u0434\u0430\u041d/\u043c²","en-gb" to "daN/m²","ja-jp" to "daN/m²","zh-cn" to "daN/m²","cs-cz" to "daN/m²","zh-tw" to "daN/m²","ko-kr" to "daN/m²","pt-br" to "daN/m²","it-it" to "daN/m²","en-us" to "daN/m²"),
    SymbolPlacement.Suffix,
    true,
)
