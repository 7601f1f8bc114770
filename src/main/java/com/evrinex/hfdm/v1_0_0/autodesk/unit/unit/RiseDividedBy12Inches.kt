/*
 * Defines "Rise / 12 inches" as an imperial UnitDefinition. Its only derivation is RatioTo12 to
 * the first power, and it gives no symbol or dimensions.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * RiseDividedBy120Inches derives from this object, so changing this derivedFrom entry also changes
 * what that 120-inch unit is built on.
 */
public object RiseDividedBy12Inches : UnitDefinition(
  identifier = "autodesk.unit.unit:riseDividedBy12Inches-1.0.0",
  displayName = "Rise / 12 inches",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Élévation/12 pouces",
    "de-de" to "Stichmaß/12 Zoll",
    "pl-pl" to "Przyrost/12 cali",
    "es-es" to "Elevación / 12 pulgadas",
    "ru-ru" to "Подъем/12\u00a0дюймов",
    "en-gb" to "Rise / 12 inches",
    "ja-jp" to "立上り/12 インチ",
    "zh-cn" to "上升/12 英寸",
    "cs-cz" to "Výška / 12 palců",
    "zh-tw" to "上升 / 12 英寸",
    "ko-kr" to "상승/12인치",
    "pt-br" to "Elevação/12 polegadas",
    "it-it" to "Alzata/12 pollici",
    "en-us" to "Rise / 12 inches",
  ),
  unitSystem = UnitSystem.Imperial,
  derivedFrom = mapOf(
    RatioTo12 to 1,
  ),
)
