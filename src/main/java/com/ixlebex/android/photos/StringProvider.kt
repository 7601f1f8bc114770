/*
 * Formats the descriptions of adding, removing and updating photo references by putting the photo
 * title into string resources. It reads them through the application-scoped context injected under
 * the AppContext qualifier.
 */
package com.ixlebex.android.photos

import android.content.Context

import com.ixlebex.android.domain.di.AppContext
import javax.inject.Inject

class StringProvider @Inject constructor(@AppContext val context: Context) {

    fun getAddPhotoReferenceString(photoTitle: String): String =
            context.getString(R.string.add_reference_operation_desc, photoTitle)

    fun getRemoveLinkString(photoTitle: String): String =
            context.getString(R.string.remove_reference_operation_desc, photoTitle)

    fun getOperationReferencerString(photoTitle: String): String =
            context.getString(R.string.update_referencers_operation_desc, photoTitle)
}
