/*
 * Defines kilograms of carbon dioxide equivalent per kilowatt hour as one singleton metric
 * UnitDefinition. It gives the unit localized names, one symbol and a map of component units to
 * signed integers. KilowattHours is imported from the v1_0_1 package, while KilogramsCarbonDioxide
 * resolves from this package, so the definition spans two package versions.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerKWh
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilowattHours

/**
 * Silences these naming and unused-code inspections for the object declared below.
 */
@Suppress(
    "PropertyName",
    "ConstructorParameterNaming",
    "unused",
    "UNUSED_PARAMETER"
)
/**
 * The multipliers map weights KilogramsCarbonDioxide with 1 and KilowattHours with -1, putting
 * energy in the denominator. The id follows the same "autodesk.unit.unit:<name>-1.0.0" pattern as
 * its sibling definitions.
 */
object KilogramsCarbonDioxidePerKilowattHour : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerKilowattHour-1.0.0",
    nameDefault = "Kilograms carbon dioxide equivalent per kilowatt hour",
    nameDict = mapOf(
        "fr-fr" to "Kilogrammes équivalent dioxyde de carbone par kilowatt-heure",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro Kilowattstunde",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na kilowatogodzinę",
        "es-es" to "Kilogramos equivalentes de dióxido de carbono por kilovatio/hora",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода, на киловатт-час",
        "en-gb" to "Kilograms carbon dioxide equivalent per kilowatt hour",
        "ja-jp" to "キログラム二酸化炭素相当量/キロワット時",
        "zh-cn" to "千克二氧化碳当量/千瓦时",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na kilowatthodinu",
        "zh-tw" to "公斤二氧化碳當量/千瓦小時",
        "ko-kr" to "킬로와트 시간당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalentes por quilowatt-hora",
        "it-it" to "Chilogrammi di anidride carbonica equivalenti per chilowattora",
        "en-us" to "Kilograms carbon dioxide equivalent per kilowatt hour"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KgCO2ePerKWh),
    multipliers = mapOf(
        KilogramsCarbonDioxide to 1,
        KilowattHours to -1
    )
)
