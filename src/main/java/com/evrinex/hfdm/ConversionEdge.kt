/*
 * Unit graph edge that holds a conversion factor and offset; the constructor takes the target
 * before the source.
 */
package com.evrinex.hfdm

class ConversionEdge(to: UnitDefinition, from: UnitDefinition, val factor: Double = 1.0, val offset: Double = 0.0): Edge<UnitDefinition>(to, from)
