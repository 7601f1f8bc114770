/*
 * Declares kilograms of carbon dioxide equivalent per pound as a UnitDefinition singleton fixed at
 * construction. The numerator, KilogramsCarbonDioxide, resolves in this v1_0_0 package without an
 * import. The pound divisor is a fully qualified reference to PoundsMass in the v1_0_1 package, so
 * this definition depends on both package versions.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerLb

/**
 * The units map pairs each component with its exponent: 1 for the numerator and -1 for PoundsMass,
 * giving kilograms of CO2 equivalent divided by pounds.
 */
@Suppress("ClassName")
object KilogramsCarbonDioxidePerPound: UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerPound-1.0.0",
    name = "Kilograms carbon dioxide equivalent per pound",
    localizedNames = mapOf("fr-fr" to "Kilogrammes équivalent de dioxyde de carbone par livre", "de-de" to "Kilogramm Kohlendioxidäquivalent pro Pfund", "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na funt", "es-es" to "Kilogramos de equivalente de dióxido de carbono por libra", "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода на фунт", "en-gb" to "Kilograms carbon dioxide equivalent per pound", "ja-jp" to "キログラム二酸化炭素相当量/ポンド", "zh-cn" to "千克二氧化碳当量/磅", "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na libru", "zh-tw" to "公斤二氧化碳當量/磅", "ko-kr" to "파운드당 킬로그램 기준 이산화탄소 환산량", "pt-br" to "Quilogramas de dióxido de carbono equivalente por libra", "it-it" to "Chilogrammi di anidride carbonica equivalente per libbra", "en-us" to "Kilograms carbon dioxide equivalent per pound"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(KgCO2ePerLb),
    units = mapOf(KilogramsCarbonDioxide to 1, com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.PoundsMass to -1)
)
