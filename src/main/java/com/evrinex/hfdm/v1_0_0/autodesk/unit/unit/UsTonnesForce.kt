/*
 * Declares US tonnes force as a UnitDefinition composed from UsTonnesMass and StandardGravity,
 * reachable through five symbols.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Stf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Tonsf
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesForceSt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesForceT
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.UsTonnesForceTons

/**
 * baseUnits puts UsTonnesMass and StandardGravity both at power 1, so this force is mass times
 * gravity and depends on UsTonnesMass, which in turn scales pounds mass by 2000.0. The symbol set
 * lists five entries, three of them with names prefixed by UsTonnesForce, and setOf would drop any
 * duplicate.
 */
object UsTonnesForce : UnitDefinition(
    id = "autodesk.unit.unit:usTonnesForce-1.0.0",
    name = "US tonnes force",
    localizedNames = mapOf("fr-fr" to "Tonnes-force américaines", "de-de" to "Tonnenlast (US)", "pl-pl" to "Tony-siły amerykańskie", "es-es" to "Toneladas estadounidenses fuerza", "ru-ru" to "Тонны силы США", "en-gb" to "US tonnes force", "ja-jp" to "米国重量トン", "zh-cn" to "美制吨力", "cs-cz" to "Síla tuny (USA)", "zh-tw" to "美噸力", "ko-kr" to "미국 톤 하중", "pt-br" to "Força de toneladas dos EUA", "it-it" to "Tonnellate-forza US", "en-us" to "US tonnes force"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        Stf,
        UsTonnesForceT,
        UsTonnesForceTons,
        UsTonnesForceSt,
        Tonsf,
    ),
    baseUnits = mapOf(
        UsTonnesMass to 1,
        StandardGravity to 1,
    ),
)
