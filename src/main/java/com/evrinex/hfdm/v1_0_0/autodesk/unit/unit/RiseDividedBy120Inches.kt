/*
 * Defines the unit "Rise / 120 inches" as a singleton UnitDefinition in the imperial system. It is
 * built from the 12-inch rise unit raised to power 1, together with the factor object Ten raised
 * to power -1.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten

/**
 * Both the dimensions and the derivedFrom maps pair an object with an integer exponent. Accessing
 * this object first initializes RiseDividedBy12Inches, so that chain of references must not lead
 * back here.
 */
public object RiseDividedBy120Inches : UnitDefinition(
  identifier = "autodesk.unit.unit:riseDividedBy120Inches-1.0.0",
  displayName = "Rise / 120 inches",
  localizedDisplayNames = mapOf(
    "fr-fr" to "Élévation/120 pouces",
    "de-de" to "Stichmaß/120 Zoll",
    "pl-pl" to "Przyrost/120 cali",
    "es-es" to "Elevación / 120 pulgadas",
    "ru-ru" to "Подъем/120\u00a0дюймов",
    "en-gb" to "Rise / 120 inches",
    "ja-jp" to "立上り/120 インチ",
    "zh-cn" to "上升/120 英寸",
    "cs-cz" to "Výška / 120 palců",
    "zh-tw" to "上升 / 120 英寸",
    "ko-kr" to "상승/120인치",
    "pt-br" to "Elevação/120 polegadas",
    "it-it" to "Alzata/120 pollici",
    "en-us" to "Rise / 120 inches",
  ),
  unitSystem = UnitSystem.Imperial,
  dimensions = mapOf(
    Ten to -1,
  ),
  derivedFrom = mapOf(
    RiseDividedBy12Inches to 1,
  ),
)
