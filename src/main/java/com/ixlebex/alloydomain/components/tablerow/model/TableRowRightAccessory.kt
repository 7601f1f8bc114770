package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.Serializable

/**
 * Semantic model of TableRow right accessory options.
 */
@Serializable
sealed class TableRowRightAccessory {
  /** No accessory. */
  @Serializable
  data object None : TableRowRightAccessory()

  /** Trailing disclosure chevron. */
  @Serializable
  data object Disclosure : TableRowRightAccessory()

  /** Trailing label. */
  @Serializable
  data object Label : TableRowRightAccessory()

  /** Trailing label with a disclosure chevron. */
  @Serializable
  data object LabelDisclosure : TableRowRightAccessory()

  /** Trailing icon. */
  @Serializable
  data object Icon : TableRowRightAccessory()

  /** Trailing meta icons. */
  @Serializable
  data object MetaIcons : TableRowRightAccessory()

  /** Trailing date. */
  @Serializable
  data object Date : TableRowRightAccessory()

  /** Trailing switch. */
  @Serializable
  data object Switch : TableRowRightAccessory()

  /** Trailing badge with a disclosure chevron. */
  @Serializable
  data object BadgeDisclosure : TableRowRightAccessory()

  /** Trailing outline badge. */
  @Serializable
  data object BadgeOutline : TableRowRightAccessory()

  /** Trailing badge with a sub status. */
  @Serializable
  data object BadgeSubStatus : TableRowRightAccessory()

  /** Trailing flat button. */
  @Serializable
  data object ButtonFlat : TableRowRightAccessory()

  /** Trailing link button. */
  @Serializable
  data object ButtonLink : TableRowRightAccessory()

  /** Trailing outline button. */
  @Serializable
  data object ButtonOutline : TableRowRightAccessory()
}
