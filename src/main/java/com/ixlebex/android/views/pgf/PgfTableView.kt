/*
 * A table element view that adds nothing to PgfElementView beyond the three standard View
 * constructors, so it can be created from layouts or from code.
 */
package com.ixlebex.android.views.pgf

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.fieldreports.pgf.TableViewModel

class PgfTableView : PgfElementView<TableViewModel> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(context, attrs, attributeSetId)
}
