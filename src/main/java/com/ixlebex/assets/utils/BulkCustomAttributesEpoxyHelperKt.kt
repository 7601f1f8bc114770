/*
 * Function type for building BulkCustomAttributesEpoxyHelper from its four constructor arguments,
 * all required because a function type has no defaults.
 */
package com.ixlebex.assets.utils

import android.content.Context
import com.ixlebex.assets.interfaces.DatesDelegate

typealias BulkCustomAttributesEpoxyHelperFactory =
        (context: Context, canEditAssetDetails: Boolean, datesDelegate: DatesDelegate, reportEditTextChangesOnType: Boolean) -> BulkCustomAttributesEpoxyHelper
