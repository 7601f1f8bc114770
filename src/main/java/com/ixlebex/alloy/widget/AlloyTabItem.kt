/*
 * Subclasses Material's TabItem without change, offering only context and attribute-set
 * constructors through JvmOverloads.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabItem

/** An individual tab. */
class AlloyTabItem
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null
) : TabItem(context, attrs)
