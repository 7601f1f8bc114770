/*
 * Each function is a list-building helper that builds one generated Epoxy model class (the name
 * ending in an underscore) from its required constructor arguments. It then runs the caller's
 * initializer block on that model and adds the result to the ModelCollector. The functions are
 * inline, so the initializer lambda is inlined at the call site. Callbacks that are stored inside
 * a model are marked noinline because they must exist as real function objects. Backtick names
 * refer to generated models for nested classes, whose names contain a dollar sign.
 */
package com.ixlebex.android.core.filters

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.ModelCollector
import java.util.Calendar
import com.ixlebex.android.domain.model.UserModel

/**
 * The initializer runs before add, so anything it sets, such as the id, is already on the model
 * when the collector receives it.
 */
@Suppress("FunctionName")
inline fun ModelCollector.dateFiltersItem(
    filtersItem: FiltersItem.DateFiltersItem,
    isSeparatorVisible: Boolean,
    modelInitializer: DateFiltersItemModelBuilder.() -> Unit
  ) { add(DateFiltersItemModel_(filtersItem,isSeparatorVisible).apply(modelInitializer)) }

/**
 * onClick is noinline because it is handed to the model constructor to be kept and called later,
 * not invoked here.
 */
@Suppress("FunctionName")
inline fun ModelCollector.baseDateFilterFragmentDatePickerItem(
  noinline onClick: (Calendar, Calendar) -> Unit,
  modelInitializer: `BaseDateFilterFragment$DatePickerItemModel_`.() -> Unit
  ) { add(`BaseDateFilterFragment$DatePickerItemModel_`(onClick).apply(modelInitializer)) }

@Suppress("FunctionName")
inline fun ModelCollector.searchFiltersItem(
  filtersItem: FiltersItem.SearchFiltersItem,
  isSeparatorVisible: Boolean,
  modelInitializer: SearchFiltersItemModelBuilder.() -> Unit
  ) { add(SearchFiltersItemModel_(filtersItem,isSeparatorVisible).apply(modelInitializer)) }

@Suppress("FunctionName")
inline fun ModelCollector.singleSelectionFiltersItem(
  filtersItem: FiltersItem.SingleSelectionFiltersItem,
  isSeparatorVisible: Boolean,
  modelInitializer: SingleSelectionFiltersItemModelBuilder.() -> Unit
) { add(SingleSelectionFiltersItemModel_(filtersItem,isSeparatorVisible).apply(modelInitializer)) }

/**
 * The header model takes only its title string as a constructor argument.
 */
@Suppress("FunctionName")
inline fun ModelCollector.baseFiltersFragmentHeader(
  title: String,
  modelInitializer: `BaseFiltersFragment$HeaderModel_`.() -> Unit
  ) { add(`BaseFiltersFragment$HeaderModel_`(title).apply(modelInitializer)) }

/**
 * The selected StatusItem is the only constructor argument, so the initializer sets everything
 * else.
 */
@Suppress("FunctionName")
inline fun ModelCollector.baseStatusFilterFragmentSelectableStatusItem(
  value: BaseStatusFilterFragment.StatusItem,
  modelInitializer: `BaseStatusFilterFragment$SelectableStatusItemModel_`.() -> Unit
) { add(`BaseStatusFilterFragment$SelectableStatusItemModel_`(value).apply(modelInitializer)) }

/**
 * This model has no constructor arguments, so the initializer block does all of its configuration.
 */
@Suppress("FunctionName")
inline fun ModelCollector.baseStatusFilterFragmentStatusHeaderItem(
  modelInitializer: `BaseStatusFilterFragment$StatusHeaderItemModel_`.() -> Unit
) { add(`BaseStatusFilterFragment$StatusHeaderItemModel_`().apply(modelInitializer)) }

@Suppress("FunctionName")
inline fun ModelCollector.booleanFiltersItem(
  filtersItem: FiltersItem.BooleanFiltersItem,
  isSeparatorVisible: Boolean,
  modelInitializer: BooleanFiltersItemModelBuilder.() -> Unit
) { add(BooleanFiltersItemModel_(filtersItem,isSeparatorVisible).apply(modelInitializer)) }

@Suppress("FunctionName")
inline fun ModelCollector.multipleSelectedFiltersItem(
  filtersItem: FiltersItem.MultipleSelectedFiltersItem,
  isSeparatorVisible: Boolean,
  modelInitializer: MultipleSelectedFiltersItemModelBuilder.() -> Unit
) { add(MultipleSelectedFiltersItemModel_(filtersItem,isSeparatorVisible).apply(modelInitializer)) }

@Suppress("FunctionName")
inline fun ModelCollector.checkboxFiltersItem(
  filtersItem: FiltersItem.CheckboxFiltersItem,
  isSeparatorVisible: Boolean,
  modelInitializer: CheckboxFiltersItemModelBuilder.() -> Unit
) { add(CheckboxFiltersItemModel_(filtersItem,isSeparatorVisible).apply(modelInitializer)) }

/**
 * Unlike the typed helpers, this one accepts any FiltersItem and takes the displayed text
 * separately as a third constructor argument.
 */
@Suppress("FunctionName")
inline fun ModelCollector.textFiltersItem(
  filtersItem: FiltersItem,
  isSeparatorVisible: Boolean,
  value: CharSequence,
  modelInitializer: TextFiltersItemModelBuilder.() -> Unit
  ) { add(TextFiltersItemModel_(filtersItem,isSeparatorVisible,value).apply(modelInitializer)) }

/**
 * The status to show is passed as a separate value, not read from filtersItem.
 */
@Suppress("FunctionName")
inline fun ModelCollector.statusFiltersItem(
  filtersItem: FiltersItem,
  isSeparatorVisible: Boolean,
  value: FiltersItem.StatusFiltersItem.Status,
  modelInitializer: StatusFiltersItemModelBuilder.() -> Unit
) { add(StatusFiltersItemModel_(filtersItem,isSeparatorVisible,value).apply(modelInitializer)) }

/**
 * The UserModel.Build value is forwarded as the third constructor argument, after the item and
 * separator flag.
 */
@Suppress("FunctionName")
inline fun ModelCollector.userFiltersItem(
  filtersItem: FiltersItem,
  isSeparatorVisible: Boolean,
  value: UserModel.Build,
  modelInitializer: UserFiltersItemModelBuilder.() -> Unit
) { add(UserFiltersItemModel_(filtersItem,isSeparatorVisible,value).apply(modelInitializer)) }

@Suppress("FunctionName")
inline fun ModelCollector.inactiveFiltersItem(
  filtersItem: FiltersItem.InactiveFiltersItem,
  isSeparatorVisible: Boolean,
  modelInitializer: InactiveFiltersItemModelBuilder.() -> Unit
) {
  add(InactiveFiltersItemModel_(filtersItem, isSeparatorVisible).apply(modelInitializer))
}

/**
 * showSeparator and onClickListener are passed in order to the button model; the listener is
 * noinline because the model keeps it.
 */
@Suppress("FunctionName")
inline fun ModelCollector.baseFiltersFragmentButton(
  text: String,
  showSeparator: Boolean,
  noinline onClickListener: () -> Unit,
  modelInitializer: `BaseFiltersFragment$ButtonModel_`.() -> Unit
) {
  add(`BaseFiltersFragment$ButtonModel_`(text, showSeparator, onClickListener).apply(modelInitializer))
}
