/*
 * Concrete element view for plain layout elements; it adds nothing to PgfElementView, so binding
 * an ElementViewModel goes through the inherited data binding path.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.fieldreports.pgf.ElementViewModel
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson

class PgfBasicElementView : PgfElementView<ElementViewModel<LayoutElementJson>> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)
}
