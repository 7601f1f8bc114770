/*
 * Builds the shared filter screen: a toolbar with a back button and a "clear all" menu action, an
 * Epoxy list of filter sections, and a container for drill-down child fragments. Subclasses push
 * filter, sort and group data through updateFilters into BaseFiltersMobius. Each render emission
 * from that model rebuilds the whole list: a header, one model per item chosen by its selection
 * type, and an optional expand button. Navigation events place a child fragment in the drill-down
 * container on a back stack, and onBack unwinds that stack before reporting the back press as
 * unhandled. Subscriptions are held in one CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package com.ixlebex.android.core.filters

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE
import androidx.fragment.app.viewModels
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.alloy.widget.AlloyButtonFlat
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.core.filters.BaseFiltersMobius.CustomFiltersSection
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.NavigatableFragment
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.core.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import com.ixlebex.android.alloy.R as AlloyR

abstract class BaseFiltersFragment : NavigatableFragment(R.layout.fragment_base_filters) {

    /**
     * Holds the render subscription and the subclass's filter-change subscription for the lifetime
     * of one view; it is cleared, not disposed, in onDestroyView so it can be reused when the view
     * is recreated.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Scoped to the enclosing BaseLogDetailsFragment rather than to this fragment, so back and
     * drill-down events are shared with that ancestor and its other children.
     */
    open val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )
    /**
     * Scoped to this fragment, so the filter state it holds lives as long as the fragment, not
     * just its view.
     */
    internal val baseFiltersMobius: BaseFiltersMobius by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireContext()
        val value = TypedValue()
        // Resolving with resolveRefs set to true leaves the final drawable id in resourceId, which
        // the toolbar then loads as its navigation icon.
        activity.theme.resolveAttribute(android.R.attr.homeAsUpIndicator, value, true)
        // The layout must contain the Alloy toolbar; if it is missing, the non-null assertion
        // throws.
        this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.apply {
            navigationIcon = ContextCompat.getDrawable(activity, value.resourceId)
            setNavigationOnClickListener {
                filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.Back)
            }
            title = getString(R.string.filters_title)
        }
        createMenu()
        // Restores the drill-down visibility from the child back stack, so a drill-down fragment
        // kept across recreation stays shown.
        setDrillDownActive(childFragmentManager.backStackEntryCount > 0)

        // Every emission rebuilds all models through withModels, and Epoxy diffs them by id, so
        // ids must stay stable between renders.
        baseFiltersMobius.renderDataStream.subscribe { renderData ->
            // Rebuild the filter list from the latest render data
            view.findViewById<EpoxyRecyclerView>(R.id.filtersRecyclerView).withModels {
                // Only the general section has an expand button, and its callback sends
                // SetExpandedFilters back to the model, which causes the next render.
                addFiltersSection(
                    this,
                    FilterSections.GENERAL_FILTERS.id,
                    renderData.filters,
                    R.string.filters_general,
                    renderData.showFiltersMoreButton,
                    renderData.isFiltersExpanded,
                    false,
                ) { isExpanded ->
                    baseFiltersMobius.action(BaseFiltersMobius.Action.SetExpandedFilters(isExpanded))
                }
                // Sort and group sections never show an expand button, so their expand callbacks
                // do nothing.
                addFiltersSection(
                    this,
                    FilterSections.SORT_BY.id,
                    renderData.sortBy,
                    R.string.filters_sort_by,
                    false,
                    false,
                    false,
                ) { }
                addFiltersSection(
                    this,
                    FilterSections.GROUP_BY.id,
                    renderData.groupBy,
                    R.string.filters_group_by,
                    false,
                    false,
                    false,
                ) { }
            }
        }
            .addTo(disposables)

        // Subclasses may return null when they have no filter source to observe; addTo is then
        // skipped.
        listenToFilterChanges()?.addTo(disposables)
    }

    protected abstract fun onClearAllClicked()
    abstract fun onSortOrderClicked(isAscending: Boolean)
    /**
     * Returning null means the event opens no drill-down screen, and onNavigationEvent then does
     * nothing.
     */
    protected abstract fun onNavigateTo(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo): DrillDownFilterFragment?
    protected abstract fun listenToFilterChanges(): Disposable?

    private fun createMenu() {
        // Clearing first keeps repeated calls from inflating the menu items twice.
        view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.menu.clear()
        view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.inflateMenu(R.menu.menu_base_filters)
        // The cast is nullable: if the clear-all item has no AlloyButtonFlat action view, the
        // listener and text below are skipped.
        val actionView =
            view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.menu.findItem(R.id.menu_clear_all).actionView as AlloyButtonFlat?
        val item =
            view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.menu.findItem(R.id.menu_clear_all)

        actionView?.setOnClickListener {
            onClearAllClicked()
        }
        // A custom action view does not show the menu item's title by itself, so the title is
        // copied onto the button.
        actionView?.text = item.title
    }

    /**
     * The selection type decides the row: Single uses the item as given, Multiple becomes a
     * MultipleSelectedFiltersItem carrying the count, and Empty becomes an InactiveFiltersItem.
     * Ids join the item name with the section id, so the same name in two sections still gets
     * distinct Epoxy ids. When item.id is set, it is added as a third part to tell apart items
     * that share a name within a section.
     */
    private fun addFiltersItem(
        controller: EpoxyController,
        item: FiltersItem,
        showSeparator: Boolean,
        sectionId: String,
    ) {
        when (val selectionType = item.selectionType) {
            FiltersItem.SelectionType.Single -> {
                // Text, status and user items read value.first(), so their value list must not be
                // empty, or first() throws NoSuchElementException. The inactive and
                // multiple-selected subtypes add no row under a Single selection.
                when (item) {
                    is FiltersItem.TextFiltersItem ->
                        TextFiltersItemModel_(item, showSeparator, item.value.first())
                            .apply { item.id?.let { id(item.name, sectionId, it) } ?: id(item.name, sectionId) }
                            .addTo(controller)

                    is FiltersItem.StatusFiltersItem ->
                        StatusFiltersItemModel_(item, showSeparator, item.value.first())
                            .id(item.name, sectionId)
                            .addTo(controller)

                    is FiltersItem.BooleanFiltersItem ->
                        BooleanFiltersItemModel_(item, showSeparator)
                            .id(item.name, sectionId)
                            .addTo(controller)

                    is FiltersItem.DateFiltersItem ->
                        DateFiltersItemModel_(item, showSeparator)
                            .id(item.name, sectionId)
                            .addTo(controller)

                    is FiltersItem.UserFiltersItem ->
                        UserFiltersItemModel_(item, showSeparator, item.value.first())
                            .id(item.name, sectionId)
                            .addTo(controller)

                    is FiltersItem.SingleSelectionFiltersItem ->
                        SingleSelectionFiltersItemModel_(item, showSeparator)
                            .id(item.name, sectionId)
                            .addTo(controller)

                    is FiltersItem.CheckboxFiltersItem ->
                        CheckboxFiltersItemModel_(item, showSeparator)
                            .apply { item.id?.let { id(item.name, sectionId, it) } ?: id(item.name, sectionId) }
                            .addTo(controller)

                    is FiltersItem.SearchFiltersItem ->
                        SearchFiltersItemModel_(item, showSeparator)
                            .apply { item.id?.let { id(item.name, sectionId, it) } ?: id(item.name, sectionId) }
                            .addTo(controller)

                    is FiltersItem.InactiveFiltersItem,
                    is FiltersItem.MultipleSelectedFiltersItem,
                    -> Unit
                }
            }

            is FiltersItem.SelectionType.Multiple -> {
                // The converted item keeps the original click handler, icon and name, and uses the
                // selection's count as its content.
                FiltersItem.MultipleSelectedFiltersItem(
                    item.onItemClicked,
                    item.iconRes,
                    item.name,
                    selectionType.count
                ).let { converted ->
                    MultipleSelectedFiltersItemModel_(
                        converted,
                        showSeparator
                    )
                        .id(item.name, sectionId)
                        .addTo(controller)
                }
            }

            is FiltersItem.SelectionType.Empty -> {
                // The Empty selection is passed in whole, so the inactive row gets whatever it
                // carries.
                FiltersItem.InactiveFiltersItem(
                    item.onItemClicked,
                    item.iconRes,
                    item.name,
                    selectionType
                ).let { converted ->
                    InactiveFiltersItemModel_(
                        converted,
                        showSeparator
                    )
                        .apply { item.id?.let { id(item.name, sectionId, it) } ?: id(item.name, sectionId) }
                        .addTo(controller)
                }
            }
        }
    }

    @Suppress("LongParameterList")
    internal fun addCustomFiltersSection(
        controller: EpoxyController,
        sectionId: String,
        section: CustomFiltersSection,
        items: List<FiltersItem>,
        showExpandButton: Boolean,
        isExpanded: Boolean,
        showSeparator: Boolean,
        onAddCustomFieldsButtonClick: (() -> Unit)?,
        onExpandButtonClick: (Boolean) -> Unit,
    ) {
        // A string name takes priority over the resource; the same choice gives the header's Epoxy
        // id.
        val sectionHeader = section.sectionNameString ?: getString(section.sectionName)
        val sectionName = section.sectionNameString?.toString() ?: section.sectionName.toString()

        controller.add(
            `BaseFiltersFragment$HeaderModel_`(sectionHeader).apply { id(sectionName) }
        )

        // A separator follows each item except the last, and only if something comes after the
        // list (expand button, outer separator or trailing custom button); the last item's
        // separator is taken over by what follows.
        items.forEachIndexed { index, item ->
            addFiltersItem(
                controller,
                item,
                (showExpandButton || showSeparator || section.showCustomButtonAtTheEnd) &&
                    index < items.size - 1,
                sectionId
            )
        }

        // The expand button shows a separator if the section has an outer separator or a custom
        // button still follows it.
        if (showExpandButton) {
            addExpandButton(
                controller,
                sectionId,
                isExpanded,
                showSeparator || section.showCustomButtonAtTheEnd,
                onExpandButtonClick,
            )
        }

        val text = section.sectionButtonText
        // The custom button is added only when the section asks for it and both its text resource
        // and a click handler exist.
        if (section.showCustomButtonAtTheEnd && text != null && onAddCustomFieldsButtonClick != null) {
            // The string resource id is reused as the button's Epoxy id, so two custom buttons in
            // one list need different text resources.
            addCustomFieldsButton(
                controller,
                text.toLong(),
                text,
                showSeparator,
                onAddCustomFieldsButtonClick,
            )
        }
    }

    private fun addCustomFieldsButton(
        controller: EpoxyController,
        epoxyId: Long,
        customFiltersButtonText: Int,
        showSeparator: Boolean,
        onCustomFiltersButtonClick: () -> Unit,
    ) {
        // The click lambda wraps the callback and is bound again each time the model binds.
        controller.add(
            `BaseFiltersFragment$ButtonModel_`(
                getString(customFiltersButtonText),
                showSeparator,
                { onCustomFiltersButtonClick() }
            ).apply { id(epoxyId) }
        )
    }

    @Suppress("LongParameterList")
    internal fun addFiltersSection(
        controller: EpoxyController,
        sectionId: Long,
        items: List<FiltersItem>,
        @StringRes sectionHeaderRes: Int,
        showExpandButton: Boolean,
        isExpanded: Boolean,
        showSeparator: Boolean,
        onExpandButtonClick: (Boolean) -> Unit,
    ) {
        // An empty list renders nothing, not even the header, so a section without items
        // disappears from the screen.
        if (items.isNotEmpty()) {
            val sectionHeader = getString(sectionHeaderRes)
            controller.add(
                `BaseFiltersFragment$HeaderModel_`(sectionHeader).apply { id(sectionHeaderRes) }
            )
            // With three items and an expand button, items 0 and 1 get separators, item 2 does
            // not, and the expand button comes right after it.
            items.forEachIndexed { index, item ->
                addFiltersItem(
                    controller,
                    item,
                    (showExpandButton || showSeparator) && index < items.size - 1,
                    sectionId.toString(),
                )
            }

            if (showExpandButton) {
                addExpandButton(
                    controller,
                    sectionId.toString(),
                    isExpanded,
                    showSeparator,
                    onExpandButtonClick
                )
            }
        }
    }

    private fun addExpandButton(
        controller: EpoxyController,
        epoxyId: String,
        isExpanded: Boolean,
        showSeparator: Boolean,
        onExpandButtonClick: (Boolean) -> Unit
    ) {
        // The label shows the action a tap will take, and the callback receives the new expanded
        // state: true from "show more", false from "show less".
        val model = if (isExpanded) {
            // Sections are expanded, add 'Show less filters' button
            `BaseFiltersFragment$ButtonModel_`(
                getString(R.string.filters_show_less_filters),
                showSeparator,
                { onExpandButtonClick(false) }
            )
        } else {
            // Sections are not expanded, add 'Show more filters' button
            `BaseFiltersFragment$ButtonModel_`(
                getString(R.string.filters_show_more_filters),
                showSeparator,
                { onExpandButtonClick(true) }
            )
        }
        // The button takes the section id as its Epoxy id; item ids are built from the name and
        // section id, so they do not collide with it.
        controller.add(model.apply { id(epoxyId) })
    }

    /**
     * Final, so subclasses only choose the fragment and cannot change how it is shown.
     */
    final override fun onNavigationEvent(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo) {
        val fragment = onNavigateTo(event)
        if (fragment != null) {
            // The container is made visible and the list's nested scrolling is turned off before
            // the transaction runs.
            setDrillDownActive(true)
            // addToBackStack lets onBack pop this drill-down; replace keeps at most one child in
            // the container at a time.
            childFragmentManager
                .beginTransaction()
                .setTransition(TRANSIT_FRAGMENT_FADE)
                .replace(R.id.drillDownFragment, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * While a drill-down is shown, the list underneath stops nested scrolling and the container
     * becomes visible; both are reversed when it closes.
     */
    private fun setDrillDownActive(isActive: Boolean) {
        requireView().findViewById<EpoxyRecyclerView>(R.id.filtersRecyclerView).apply {
            isNestedScrollingEnabled = !isActive
        }
        requireView().findViewById<View>(R.id.drillDownFragment).isVisible = isActive
    }

    /**
     * Only forwards the data as a SetItems action; the screen updates when the model emits new
     * render data. A null itemsToDisplay is passed through unchanged.
     */
    protected fun updateFilters(
        filters: List<FiltersItem>,
        sortBy: List<FiltersItem.SingleSelectionFiltersItem>,
        groupBy: List<FiltersItem.SingleSelectionFiltersItem>,
        showSortOrder: Boolean,
        isSortOrderAscending: Boolean,
        customSections: List<CustomFiltersSection> = emptyList(),
        itemsToDisplay: Int? = null,
    ) {
        baseFiltersMobius.action(
            BaseFiltersMobius.Action.SetItems(
                filters = filters,
                sortBy = sortBy,
                showSortOrder = showSortOrder,
                isSortOrderAscending = isSortOrderAscending,
                groupBy = groupBy,
                customSections = customSections,
                itemsToShow = itemsToDisplay
            )
        )
    }

    /**
     * Returns true when this fragment consumed the back press, false so the caller can handle it.
     */
    override fun onBack(): Boolean {
        val drillDownFragment =
            childFragmentManager.findFragmentById(R.id.drillDownFragment) as? DrillDownFilterFragment

        // The drill-down child is asked first, so a nested step inside it closes before the child
        // itself.
        return drillDownFragment?.onBack() == true ||
                /** handle back custom for this BaseFiltersFragment */
                if (childFragmentManager.backStackEntryCount > 0) {
                    // The pop runs immediately so the back stack count read on the next line
                    // already reflects it.
                    childFragmentManager.popBackStackImmediate()
                    setDrillDownActive(childFragmentManager.backStackEntryCount > 0)
                    true
                } else {
                    false
                }
    }

    override fun onDestroyView() {
        // Cleared before super so no render runs against a view that is being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The Epoxy processor generates the `BaseFiltersFragment$HeaderModel_` class that the section
     * builders add.
     */
    @EpoxyModelClass
    abstract class HeaderModel(
        var title: String,
    ) : EpoxyModelWithHolder<HeaderModel.Holder>() {

        override fun getDefaultLayout(): Int = R.layout.item_header_base_filters

        override fun bind(holder: Holder) {
            holder.headerTextView.text = title
        }

        class Holder : KotlinEpoxyHolder() {
            val headerTextView by bind<AlloySectionHeaderLarge>(R.id.headerTextView)
        }
    }

    @EpoxyModelClass
    abstract class ButtonModel(
        var text: String,
        var showSeparator: Boolean,
        var onClickListener: () -> Unit,
    ) : EpoxyModelWithHolder<ButtonModel.Holder>() {

        override fun getDefaultLayout(): Int = R.layout.item_button_base_filters

        /**
         * The listener is set on every bind, so a recycled holder always calls the current model's
         * callback.
         */
        override fun bind(holder: Holder) {
            holder.button.setOnClickListener {
                onClickListener.invoke()
            }
            holder.button.setText(text)
            holder.separator.isVisible = showSeparator
        }

        class Holder : KotlinEpoxyHolder() {
            val button by bind<AlloyButtonFlat>(R.id.button)
            val separator by bind<View>(R.id.separator)
        }
    }

    /**
     * Each section's id is its ordinal, e.g. GENERAL_FILTERS 0, SORT_BY 2, GROUP_BY 4; reordering
     * the constants changes the ids of rendered items.
     */
    private enum class FilterSections {
        GENERAL_FILTERS, CUSTOM_FILTERS, SORT_BY, SORT_ORDER, GROUP_BY;

        val id = ordinal.toLong()
    }
}
