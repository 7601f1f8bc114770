/*
 * Models the two row kinds of a reference list: a collection row and a sheet row. Because the
 * class is sealed, a when over BaseReferenceItem can cover both kinds without an else branch. Each
 * row carries its own click callback that takes OperationData.
 */
package com.ixlebex.android.components.sheets.acs

import com.ixlebex.android.components.R
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.network.RegionEnvironment

sealed class BaseReferenceItem {

    /**
     *  A SheetReferenceItem only indicates whether it is selected itself,
     *  so CollectionReferenceItem carries "selectedCount", the number of
     *  its reference sheets that are selected.
     */
    data class CollectionReferenceItem(val title: String,
                                       val collectionUid: String,
                                       val selectedCount: Int = 0,
                                       val isFavorite: Boolean = false,
                                       val isExpanded: Boolean = false,
                                       val collectionClickListener: (OperationData) -> Unit = { }) : BaseReferenceItem()

    /**
     * checkTintColor defaults to a color resource id, not a resolved color, and is the only var
     * property. collectionUid has no default and may be null. As a data class, its equality also
     * compares the fetcher and the click lambda.
     */
    data class SheetReferenceItem(val uid: String = "",
                                  val historySetUid: String = "",
                                  val title: String = "",
                                  val description: String = "",
                                  val versionSetName: String = "",
                                  var checkTintColor: Int = R.color.autodesk_blue_500,
                                  val environment: RegionEnvironment,
                                  val resourceFetcher: IResourceFetcher,
                                  val thumbnailArgs: SheetResourceArgsModel,
                                  val selected: Boolean = false,
                                  val enable: Boolean = true,
                                  val isFavorite: Boolean = false,
                                  val collectionUid: String?,
                                  val sheetClickListener: (OperationData) -> Unit = { }) : BaseReferenceItem()
}
