package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten

/**
 * This unit represents the rise over 120 inches.
 */
public object RiseDividedBy120Inches : UnitDefinition(
    id = "autodesk.unit.unit:riseDividedBy120Inches-1.0.1",
    name = "Rise / 120 inches",
    localizedNames = mapOf("fr-fr" to "Élevation/120 pouces", "de-de" to "Stichmaß/120 Zoll", "pl-pl" to "Przyrost/120 cali", "es-es" to "Elevación / 120 pulgadas", "ru-ru" to "Подъем/120\u00a0дюймов", "en-gb" to "Rise / 120 inches", "ja-jp" to "立上り/120 インチ", "zh-cn" to "上升/120 英寸", "cs-cz" to "Výška / 120 palců", "zh-tw" to "上升 / 120 英寸", "ko-kr" to "상승/120인치", "pt-br" to "Elevação/120 polegadas", "it-it" to "Alzata/120 pollici", "en-us" to "Rise / 120 inches"),
    unitSystem = UnitSystem.Imperial,
    factorPowerMap = mapOf(Ten to -1),
    unitPowerMap = mapOf(RiseDividedBy12Inches to 1),
)
