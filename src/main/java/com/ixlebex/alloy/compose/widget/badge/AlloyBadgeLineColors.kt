package com.ixlebex.alloy.compose.widget.badge

/**
 * Represents the content color and background color of an [AlloyBadge]
 *
 * see: [AlloyBadgeFoundation]
 */
interface AlloyBadgeLineColors : AlloyBadgeColorsBase
