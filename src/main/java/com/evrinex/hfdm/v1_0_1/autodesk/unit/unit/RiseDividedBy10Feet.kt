package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * This unit represents the rise over 10 feet.
 */
public object RiseDividedBy10Feet : UnitDefinition(
    id = "autodesk.unit.unit:riseDividedBy10Feet-1.0.1",
    name = "Rise / 10 feet",
    localizedNames = mapOf("fr-fr" to "Élevation/10 pieds", "de-de" to "Stichmaß/10 Fuß", "pl-pl" to "Przyrost/10 stóp", "es-es" to "Elevación / 10 pies", "ru-ru" to "Подъем/10\u00a0футов", "en-gb" to "Rise / 10 feet", "ja-jp" to "立上り/10 フィート", "zh-cn" to "上升/10 英尺", "cs-cz" to "Výška / 10 stop", "zh-tw" to "上升 / 10 英尺", "ko-kr" to "상승/10피트", "pt-br" to "Elevação/10 pés", "it-it" to "Alzata/10 piedi", "en-us" to "Rise / 10 feet"),
    unitSystem = UnitSystem.Imperial,
    unitPowerMap = mapOf(RatioTo10 to 1),
)
