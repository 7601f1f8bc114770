/*
 * Defines tonnes of carbon dioxide equivalent per thousand British thermal units. It is composed
 * of the tonnes-CO2 unit at power 1 and ThousandBritishThermalUnits at power -1, with no
 * multiplier.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.TCO2ePerKBtu

/**
 * The unit is tagged UnitSystem.Imperial even though its numerator, TonnesCarbonDioxide, is
 * tonne-based. Both base units are resolved from this same package. For example, 3 tonnes emitted
 * per 6 thousand BTU gives 0.5 of this unit. The zh-tw name adds "(BTU)", which the other locales
 * leave out.
 */
public object TonnesCarbonDioxidePerThousandBritishThermalUnits : UnitDefinition(
    "autodesk.unit.unit:tonnesCarbonDioxidePerThousandBritishThermalUnits-1.0.0",
    "Tonnes carbon dioxide equivalent per thousand British thermal units",
    mapOf(
        "fr-fr" to "Tonnes équivalent dioxyde de carbone par mille unités thermiques britanniques",
        "de-de" to "Tonnen Kohlendioxidäquivalent pro tausend British Thermal Units",
        "pl-pl" to "Tony równoważnika dwutlenku węgla na tysiąc brytyjskich jednostek ciepła",
        "es-es" to "Toneladas equivalentes de dióxido de carbono por mil unidades térmicas británicas",
        "ru-ru" to "Тонны фактических выбросов, эквивалентные выбросам диоксида углерода, на тысячу британских тепловых единиц",
        "en-gb" to "Tonnes carbon dioxide equivalent per thousand British thermal units",
        "ja-jp" to "トン二酸化炭素相当量/1000 英国熱量単位",
        "zh-cn" to "吨二氧化碳当量/千英制热量单位",
        "cs-cz" to "Tuny ekvivalentu oxidu uhličitého na tisíc britských tepelných jednotek",
        "zh-tw" to "公噸二氧化碳當量/千英制熱量單位 (BTU)",
        "ko-kr" to "1000 영국 열 단위당 톤 기준 이산화탄소 환산량",
        "pt-br" to "Toneladas de dióxido de carbono equivalentes por mil unidades térmicas britânicas",
        "it-it" to "Tonnellate di anidride carbonica equivalenti per mille unità di misura termiche britanniche",
        "en-us" to "Tonnes carbon dioxide equivalent per thousand British thermal units"
    ),
    UnitSystem.Imperial,
    setOf(
        TCO2ePerKBtu
    ),
    units = mapOf(
        TonnesCarbonDioxide to 1,
        ThousandBritishThermalUnits to -1
    )
)
