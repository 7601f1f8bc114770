/*
 * Defines kilograms per hour, a mass-flow unit, as a singleton in the Metric system using the
 * symbol KgPerH.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Hours

/**
 * Hours comes from the v1_0_1 package while Kilograms resolves from this package, so the
 * composition mixes objects from two package versions: Kilograms to 1, Hours to -1. Renaming or
 * moving either referenced object breaks this map at compile time.
 */
object KilogramsPerHour
    : UnitDefinition(
        id = "autodesk.unit.unit:kilogramsPerHour-1.0.0",
        name = "Kilograms per hour",
        localizedNames = mapOf(
            "fr-fr" to "Kilogrammes par heure",
            "de-de" to "Kilogramm pro Stunde",
            "pl-pl" to "Kilogramy na godzinę",
            "es-es" to "Kilogramos por hora",
            "ru-ru" to "Килограммы в час",
            "en-gb" to "Kilograms per hour",
            "ja-jp" to "キログラム/時",
            "zh-cn" to "千克/小时",
            "cs-cz" to "Kilogramy za hodinu",
            "zh-tw" to "公斤/小時",
            "ko-kr" to "시간당 킬로그램",
            "pt-br" to "Quilogramas por hora",
            "it-it" to "Chilogrammi all'ora",
            "en-us" to "Kilograms per hour",
        ),
        unitSystemId = UnitSystem.Metric,
        symbolIds = setOf(KgPerH),
        composedOf = mapOf(
            Kilograms to 1,
            Hours to -1,
        ),
    )
