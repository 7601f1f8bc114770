/*
 * Turns a snapshot of grouped forms into an Epoxy list. Each map entry adds one header model that
 * matches its header type and gets the group's size and the title click callback. If the header is
 * expanded, one item model per form follows it. The list order is the map's iteration order, and
 * forms in a collapsed group add no models.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.airbnb.epoxy.TypedEpoxyController

class FormListController(
  private val titleClickListener: (String) -> Unit,
  private val formClickListener: (FormListItemData) -> Unit,
  private val isStatusExpansionEnabled: Boolean
): TypedEpoxyController<FormListControllerData>() {

  override fun buildModels(
    formListControllerData: FormListControllerData
  ) {
    formListControllerData.displayList.forEach {
      val header = it.key
      // The header's own key becomes the model id: title text, the status wire value or the
      // due-date range name.
      when (header) {
        is FormListHeaderType.FormListTextHeader -> {
          val model = FormListTextHeaderModel_(
            header.textTitle,
            header.isShowingList,
            it.value.size,
            titleClickListener
          )
          model.id(header.textTitle)
          add(model)
        }
        is FormListHeaderType.FormListStatusHeader -> {
          val model = FormListStatusHeaderModel_(
            isStatusExpansionEnabled,
            header.formStatus,
            header.isShowingList,
            it.value.size,
            titleClickListener
          )
          model.id(header.formStatus.wireValue)
          add(model)
        }
        is FormListHeaderType.FormListDueDateHeader -> {
          val model = FormListDueDateHeaderModel_(
            header.dueDateRange,
            header.isShowingList,
            it.value.size,
            titleClickListener
          )
          model.id(header.dueDateRange.name)
          add(model)
        }
      }

      if (it.key.isShowingList) {
        // Each form row gets its large-data id from largeDataUIds, keyed by instance uid, or an
        // empty string when that map has no entry.
        it.value.forEach { item ->
          val model = FormListItemModel_(
            item,
            formClickListener,
            formListControllerData.largeDataUIds[item.fieldReportInstanceUid] ?: ""
          )
          model.id(item.fieldReportInstanceUid)
          add(model)
        }
      }
    }
  }
}
