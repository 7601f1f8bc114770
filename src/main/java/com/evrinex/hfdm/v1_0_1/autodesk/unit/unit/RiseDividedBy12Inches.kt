package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * This unit represents the rise over 12 inches.
 */
public object RiseDividedBy12Inches : UnitDefinition(
    id = "autodesk.unit.unit:riseDividedBy12Inches-1.0.1",
    name = "Rise / 12 inches",
    localizedNames = mapOf("fr-fr" to "Élevation/12 pouces", "de-de" to "Stichmaß/12 Zoll", "pl-pl" to "Przyrost/12 cali", "es-es" to "Elevación / 12 pulgadas", "ru-ru" to "Подъем/12\u00a0дюймов", "en-gb" to "Rise / 12 inches", "ja-jp" to "立上り/12 インチ", "zh-cn" to "上升/12 英寸", "cs-cz" to "Výška / 12 palců", "zh-tw" to "上升 / 12 英寸", "ko-kr" to "상승/12인치", "pt-br" to "Elevação/12 polegadas", "it-it" to "Alzata/12 pollici", "en-us" to "Rise / 12 inches"),
    unitSystem = UnitSystem.Imperial,
    unitPowerMap = mapOf(RatioTo12 to 1),
)
