/*
 * Defines kilograms carbon dioxide equivalent per British thermal unit as a singleton unit. Its
 * products map pairs the carbon dioxide equivalent unit with 1 and a British thermal unit
 * definition from the v1_0_1 package with -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerBtu

/**
 * The unit is tagged Imperial, although its numerator KilogramsCarbonDioxide is tagged Metric.
 * BritishThermalUnits is written fully qualified because it lives in the v1_0_1 package. A bare
 * name would compile only if an object with that name existed in this package, and it would then
 * refer to that object instead.
 */
object KilogramsCarbonDioxidePerBritishThermalUnit : UnitDefinition(
    id = "autodesk.unit.unit:kilogramsCarbonDioxidePerBritishThermalUnit-1.0.0",
    name = "Kilograms carbon dioxide equivalent per British thermal unit",
    localizedNames = mapOf(
        "fr-fr" to "Kilogrammes équivalent dioxyde de carbone par unité thermique britannique",
        "de-de" to "Kilogramm Kohlendioxidäquivalent pro British Thermal Unit",
        "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na brytyjską jednostkę ciepła",
        "es-es" to "Kilogramos equivalentes de dióxido de carbono por unidad térmica británica",
        "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода, на британскую тепловую единицу",
        "en-gb" to "Kilograms carbon dioxide equivalent per British thermal unit",
        "ja-jp" to "キログラム二酸化炭素相当量/英国熱量単位",
        "zh-cn" to "千克二氧化碳当量/英制热量单位",
        "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na britskou tepelnou jednotku",
        "zh-tw" to "公斤二氧化碳當量/英制熱量單位 (BTU)",
        "ko-kr" to "영국 열 단위당 킬로그램 기준 이산화탄소 환산량",
        "pt-br" to "Quilogramas de dióxido de carbono equivalentes por unidade térmica britânica",
        "it-it" to "Chilogrammi di anidride carbonica equivalenti per unità di misura termica britannica",
        "en-us" to "Kilograms carbon dioxide equivalent per British thermal unit"
    ),
    system = UnitSystem.Imperial,
    symbols = setOf(KgCO2ePerBtu),
    products = mapOf(
        KilogramsCarbonDioxide to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits to -1
    )
)
