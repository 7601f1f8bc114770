package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

/**
 * Split the list into two, based on a detail index threshold of 165
 * First list stays the form details list, and the second goes to the fields list
 */
internal object SplitByDetailIndex : (List<BaseFormDetailViewModel>) -> FormDetailViewModelList {
    override fun invoke(list: List<BaseFormDetailViewModel>): FormDetailViewModelList = list.partition {
        // Strict less-than, so index 165 goes to fields; e.g. [10, 165, 200] gives details [10],
        // fields [165, 200].
        it.detailIndex() < 165
    }.let {
        FormDetailViewModelList(firstViewModels = it.first, lastViewModels = it.second)
    }
}
