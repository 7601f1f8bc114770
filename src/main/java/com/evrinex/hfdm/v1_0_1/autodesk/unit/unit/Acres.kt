/*
 * Defines the imperial acre unit as a multiple of SquareYards, carrying its localized names and
 * its single symbol.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * The symbol is fully qualified because the bare name Acres here means this unit object;
 * baseScalar 4840.0 against SquareYards at power 1 relates one acre to 4840 square yards.
 */
object Acres : UnitDefinition(
    id = "autodesk.unit.unit:acres-1.0.1",
    defaultName = "Acres",
    localizedName = mapOf("fr-fr" to "Acres","de-de" to "Morgen","pl-pl" to "Akry","es-es" to "Acres","ru-ru" to "Акры","en-gb" to "Acres","ja-jp" to "エーカー","zh-cn" to "英亩","cs-cz" to "Akry","zh-tw" to "英畝","ko-kr" to "에이커","pt-br" to "Acres","it-it" to "Acri","en-us" to "Acres",),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Acres,),
    baseUnits = mapOf(SquareYards to 1),
    baseScalar = 4840.0,
)
