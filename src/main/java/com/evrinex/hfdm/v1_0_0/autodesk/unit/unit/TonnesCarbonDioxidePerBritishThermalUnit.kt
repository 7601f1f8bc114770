package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerBtu

/**
 * Tonnes carbon dioxide equivalent per British thermal unit
 *
 */
public object TonnesCarbonDioxidePerBritishThermalUnit: UnitDefinition(
    typeId = "autodesk.unit.unit:tonnesCarbonDioxidePerBritishThermalUnit-1.0.0",
    displayName = "Tonnes carbon dioxide equivalent per British thermal unit",
    displayNameLocalized = mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par unité thermique britannique",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro British Thermal Unit",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na brytyjską jednostkę ciepła",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por unidad térmica británica",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на британскую тепловую единицу",
        "en-gb" to "Tonnes carbon dioxide equivalent per British thermal unit",
        "ja-jp" to "トン二酸化炭素相当量/英国熱量単位",
        "zh-cn" to "吨二氧化碳当量/英制热量单位",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na britskou tepelnou jednotku",
        "zh-tw" to "公噸二氧化碳當量/英制熱量單位 (BTU)",
        "ko-kr" to "영국 열 단위당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por unidade térmica inglesa",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per unità di misura termica britannica",
        "en-us" to "Tonnes carbon dioxide equivalent per British thermal unit"
    ),
    measurementSystem = UnitSystem.Imperial,
    registeredKinds = setOf(TCO2ePerBtu),
    composition = mapOf(
        TonnesCarbonDioxide to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.BritishThermalUnits to -1
    )
)
