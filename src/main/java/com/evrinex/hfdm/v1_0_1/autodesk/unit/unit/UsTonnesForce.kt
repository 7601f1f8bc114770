/*
 * Defines US tonnes force as an imperial force unit formed as the product of UsTonnesMass and
 * StandardGravity. Both come from this package, so the unit carries no mass or acceleration factor
 * of its own.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Stf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Tonsf
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesForceSt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesForceT
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesForceTons

/**
 * Both exponents are 1, making this mass times acceleration with no coefficient argument. The five
 * precision symbols include UsTonnesForce variants of T, St and Tons, which are kept apart from
 * the UsTonnesMass symbols that have the same suffixes.
 */
object UsTonnesForce : UnitDefinition(
    id = "autodesk.unit.unit:usTonnesForce-1.0.1",
    displayName = "US tonnes force",
    name = mapOf("fr-fr" to "Tonnes-force américaines", "de-de" to "Tonnenlast (US)", "pl-pl" to "Tony-siły amerykańskie",
                  "es-es" to "Toneladas estadounidenses fuerza", "ru-ru" to "Тонны силы США",
                  "en-gb" to "US tonnes force", "ja-jp" to "米国重量トン", "zh-cn" to "美制吨力",
                  "cs-cz" to "Síla tuny (USA)", "zh-tw" to "美噸力", "ko-kr" to "미국 톤 하중",
                  "pt-br" to "Força de toneladas dos EUA", "it-it" to "Tonnellate-forza US", "en-us" to "US tonnes force"),
    unitSystem = UnitSystem.Imperial,
    applicablePrecisions = setOf(Stf, UsTonnesForceT, Tonsf, UsTonnesForceSt, UsTonnesForceTons),
    baseComposition = mapOf(UsTonnesMass to 1, StandardGravity to 1)
)
