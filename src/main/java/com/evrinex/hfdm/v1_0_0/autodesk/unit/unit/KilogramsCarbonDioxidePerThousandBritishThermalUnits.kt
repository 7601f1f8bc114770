/*
 * Defines a singleton unit for kilograms of carbon dioxide equivalent per thousand British thermal
 * units. It is built from two other unit objects in this package. The only code that runs is the
 * superclass constructor call. That call passes a stable id, an English name, fourteen localized
 * names, a unit system, one symbol and a composition map.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgCO2ePerKBtu

/**
 * Unlike the six other definitions beside it, this one is tagged UnitSystem.Imperial rather than
 * Metric, even though its numerator is in kilograms. In composedOf, KilogramsCarbonDioxide carries
 * 1 and ThousandBritishThermalUnits carries -1, which mirrors the "per" in the name.
 */
object KilogramsCarbonDioxidePerThousandBritishThermalUnits
    : UnitDefinition(
        id = "autodesk.unit.unit:kilogramsCarbonDioxidePerThousandBritishThermalUnits-1.0.0",
        name = "Kilograms carbon dioxide equivalent per thousand British thermal units",
        localizedNames = mapOf(
            "fr-fr" to "Kilogrammes équivalent dioxyde de carbone par mille unités thermiques britanniques",
            "de-de" to "Kilogramm Kohlendioxidäquivalent pro tausend British Thermal Units",
            "pl-pl" to "Kilogramy równoważnika dwutlenku węgla na tysiąc brytyjskich jednostek ciepła",
            "es-es" to "Kilogramos equivalentes de dióxido de carbono por mil unidades térmicas británicas",
            "ru-ru" to "Килограммы фактических выбросов, эквивалентные выбросам диоксида углерода, на тысячу британских тепловых единиц",
            "en-gb" to "Kilograms carbon dioxide equivalent per thousand British thermal units",
            "ja-jp" to "キログラム二酸化炭素相当量/1000 英国熱量単位",
            "zh-cn" to "千克二氧化碳当量/千英制热量单位",
            "cs-cz" to "Kilogramy ekvivalentu oxidu uhličitého na tisíc britských tepelných jednotek",
            "zh-tw" to "公斤二氧化碳當量/千英制熱量單位 (BTU)",
            "ko-kr" to "1000 영국 열 단위당 킬로그램 기준 이산화탄소 환산량",
            "pt-br" to "Quilogramas de dióxido de carbono equivalentes por mil unidades térmicas britânicas",
            "it-it" to "Chilogrammi di anidride carbonica equivalenti per mille unità di misura termiche britanniche",
            "en-us" to "Kilograms carbon dioxide equivalent per thousand British thermal units",
        ),
        unitSystemId = UnitSystem.Imperial,
        symbolIds = setOf(KgCO2ePerKBtu),
        composedOf = mapOf(
            KilogramsCarbonDioxide to 1,
            ThousandBritishThermalUnits to -1,
        ),
    )
