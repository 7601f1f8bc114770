/*
 * Serializable lists of available text styles, colors and alignments, each with a selected index;
 * an index defaults to -1 for an empty list, otherwise 0.
 */
package com.ixlebex.alloydomain.components.typography.model

import kotlinx.serialization.Serializable

@Serializable
data class TypographyConfiguration(
  val textStyles: List<TextStyle> = emptyList(),
  val textColors: List<TextColor> = emptyList(),
  val textAlignments: List<TextAlign> = emptyList(),
  val textColorIndex: Int = if (textColors.isEmpty()) -1 else 0,
  val textStyleIndex: Int = if (textStyles.isEmpty()) -1 else 0,
  val textAlignIndex: Int = if (textAlignments.isEmpty()) -1 else 0
)
