package com.ixlebex.android.helpers.richtext

/**
 * Empty mark used to track where a bullet list item starts before its [BulletLeadingMarginSpan] is applied.
 */
internal class BulletListItem : Mark
