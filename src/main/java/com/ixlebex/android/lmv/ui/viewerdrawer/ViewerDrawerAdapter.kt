/*
 * Turns a flat list of drawer items into RecyclerView rows and reports row taps to listeners as
 * Action values. Each item class maps to a layout id that also serves as its view type.
 * onCreateViewHolder builds the matching binding holder, and onBindViewHolder sends the item to a
 * bind method that fills text, sets highlight colors and attaches click listeners. Selection state
 * is kept in public fields that code outside the adapter sets and that bind methods read, so rows
 * show a change only when they are rebound. fullList holds the last list passed to setItems and is
 * the base that getFilter searches, while filtered results are shown without replacing it.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.databinding.ViewerDrawer2d3dViewItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerHeaderItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerLevelItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerMainScreenItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerModelBrowserItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsBetaToggleItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsMeasureUnitItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsSendFeedbackItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsUnitsItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerViewCategoryItemBinding
import com.ixlebex.android.lmv.databinding.ViewerDrawerViewpointItemBinding
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius.Action

import io.reactivex.Observable

import java.util.Locale

/**
 * Preferences is read only while binding the beta toggle row, to show its stored checked state.
 */
class ViewerDrawerAdapter(
    private val preferences: Preferences
) : ListAdapter<ViewerDrawerItem, ViewerDrawerViewHolder>(ViewerDrawerItemDiff),
    Filterable {

    /**
     * Relay that every row click and toggle pushes actions into; accept emits to current
     * subscribers on the calling thread.
     */
    private val _drawerActionObservable = PublishRelay.create<Action>()
    /**
     * Read-only view of the relay, so outside code can subscribe but cannot emit actions itself.
     */
    val drawerActionObservable: Observable<Action> get() = _drawerActionObservable

    /**
     * Unfiltered list from the last non-null setItems call; filtering always starts from this
     * list, not from what is currently shown.
     */
    private var fullList: List<ViewerDrawerItem> = emptyList()
    /**
     * Set in onAttachedToRecyclerView; a model browser click before the adapter is attached would
     * throw because the property is still uninitialized.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Index of the highlighted level, compared with LevelItem.index; the adapter only reads it,
     * and -1 matches only an item whose index is also -1.
     */
    var selectedLevelIdx = -1
    /**
     * Compared with the row's adapter position, not with a field of the item, so it follows the
     * row's place in the list currently shown.
     */
    var selectedViewpointIdx = -1
    /**
     * Guid of the highlighted 2D or 3D view; null matches no item whose guid is non-null.
     */
    var selectedViewGuid: String? = null
    /**
     * Holds the toString() of the chosen unit; each measure unit row compares it with its own
     * unit's toString() to show or hide its checkmark.
     */
    var selectedMeasureUnitString: String? = null

    /**
     * Keeps the RecyclerView so the model browser click can ask its layout manager for the first
     * fully visible position.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Returns the row's layout resource id as its view type, so onCreateViewHolder can switch on
     * the same id and no separate type constants are needed.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is MainScreenItem -> R.layout.viewer_drawer_main_screen_item
            is ViewCategoryItem -> R.layout.viewer_drawer_view_category_item
            is Item2D3DView -> R.layout.viewer_drawer_2d_3d_view_item
            is LevelItem -> R.layout.viewer_drawer_level_item
            is ViewpointItem -> R.layout.viewer_drawer_viewpoint_item
            is ModelBrowserItem -> R.layout.viewer_drawer_model_browser_item
            is UnitSettingsHeaderItem -> R.layout.viewer_drawer_header_item
            is MeasureUnitSettingsItem -> R.layout.viewer_drawer_settings_measure_unit_item
            is BetaToggleSettingsItem -> R.layout.viewer_drawer_settings_beta_toggle_item
            is UnitsSettingsItem -> R.layout.viewer_drawer_settings_units_item
            is SendFeedbackSettingsItem -> R.layout.viewer_drawer_settings_send_feedback_item
        }
    }

    /**
     * Builds a holder for the layout id returned by getItemViewType, using the matching generated
     * binding class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewerDrawerViewHolder {
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Each branch inflates its binding with attachToParent false, because RecyclerView adds
        // the row view to the parent itself.
        return when (viewType) {
            R.layout.viewer_drawer_main_screen_item -> {
                val binding = ViewerDrawerMainScreenItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MainScreenViewViewHolder(binding)
            }
            R.layout.viewer_drawer_view_category_item -> {
                val binding = ViewerDrawerViewCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewCategoryViewHolder(binding)
            }
            R.layout.viewer_drawer_level_item -> {
                val binding = ViewerDrawerLevelItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LevelItemViewHolder(binding)
            }
            R.layout.viewer_drawer_viewpoint_item -> {
                val binding = ViewerDrawerViewpointItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewpointViewHolder(binding)
            }
            R.layout.viewer_drawer_model_browser_item -> {
                val binding = ViewerDrawerModelBrowserItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ModelBrowserViewHolder(binding)
            }
            R.layout.viewer_drawer_settings_measure_unit_item -> {
                val binding = ViewerDrawerSettingsMeasureUnitItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MeasureUnitSettingsViewHolder(binding)
            }
            R.layout.viewer_drawer_header_item -> {
                val binding = ViewerDrawerHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SettingsHeaderViewHolder(binding)
            }
            R.layout.viewer_drawer_settings_units_item -> {
                val binding = ViewerDrawerSettingsUnitsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UnitsSettingsViewHolder(binding)
            }
            R.layout.viewer_drawer_settings_beta_toggle_item -> {
                val binding = ViewerDrawerSettingsBetaToggleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BetaToggleSettingsViewHolder(binding)
            }
            R.layout.viewer_drawer_settings_send_feedback_item -> {
                val binding = ViewerDrawerSettingsSendFeedbackItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SendFeedbackSettingsViewHolder(binding)
            }
            else -> {
                // The else branch handles the 2D/3D view layout and any other id not listed above.
                val binding = ViewerDrawer2d3dViewItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                Item2D3DViewViewHolder(binding)
            }
        }
    }

    /**
     * Looks up the item and its view type again, then casts both holder and item to the types that
     * getItemViewType and onCreateViewHolder paired for that layout id.
     */
    override fun onBindViewHolder(holder: ViewerDrawerViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            R.layout.viewer_drawer_main_screen_item -> {
                bindMainViewItem(holder as MainScreenViewViewHolder, item as MainScreenItem)
            }
            R.layout.viewer_drawer_view_category_item -> {
                bindViewCategory(holder as ViewCategoryViewHolder, item as ViewCategoryItem)
            }
            R.layout.viewer_drawer_level_item -> {
                bindLevelItem(holder as LevelItemViewHolder, item as LevelItem)
            }
            R.layout.viewer_drawer_2d_3d_view_item -> {
                bind2D3DViewItem(holder as Item2D3DViewViewHolder, item as Item2D3DView)
            }
            R.layout.viewer_drawer_viewpoint_item -> {
                bindViewpointItem(holder as ViewpointViewHolder, item as ViewpointItem)
            }
            R.layout.viewer_drawer_model_browser_item -> {
                bindModelBrowserItem(holder as ModelBrowserViewHolder, item as ModelBrowserItem)
            }
            R.layout.viewer_drawer_settings_measure_unit_item -> {
                bindMeasureUnitSettingsItem(
                    holder as MeasureUnitSettingsViewHolder,
                    item as MeasureUnitSettingsItem
                )
            }
            R.layout.viewer_drawer_header_item -> {
                bindHeaderItem(holder as SettingsHeaderViewHolder, item as ViewerDrawerHeaderItem)
            }
            R.layout.viewer_drawer_settings_units_item -> {
                bindUnitsSettingsItem(holder as UnitsSettingsViewHolder, item as UnitsSettingsItem)
            }
            R.layout.viewer_drawer_settings_beta_toggle_item -> {
                bindBetaToggleSettingsItem(
                    holder as BetaToggleSettingsViewHolder,
                    item as BetaToggleSettingsItem
                )
            }
            R.layout.viewer_drawer_settings_send_feedback_item -> {
                bindSendFeedbackSettingsItem(
                    holder as SendFeedbackSettingsViewHolder,
                    item as SendFeedbackSettingsItem
                )
            }
        }
    }

    /**
     * Binds a 2D or 3D category row: a click asks for the matching item list, and a touch listener
     * switches text to the contrast color while the row is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindViewCategory(holder: ViewCategoryViewHolder, item: ViewCategoryItem) {
        val binding = holder.binding
        binding.title.text = binding.title.context.getString(item.titleResId)
        binding.subtitle.text = binding.title.context.getString(item.subtitleResId)

        // VIEWS_2D emits Show2DItems and VIEWS_3D emits Show3DItems; the adapter does not change
        // its own list in response.
        binding.container.setOnClickListener {
            when (item.type) {
                ViewCategoryItem.ItemType.VIEWS_2D -> {
                    _drawerActionObservable.accept(Action.Show2DItems)
                }

                ViewCategoryItem.ItemType.VIEWS_3D -> {
                    _drawerActionObservable.accept(Action.Show3DItems)
                }
            }
        }

        // ACTION_DOWN sets the pressed colors, and ACTION_UP or ACTION_CANCEL restores Primary, so
        // a drag that cancels the touch also resets the colors.
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.title.setAlloyTextColor(AlloyTextView.TextColor.Contrast)
                    binding.subtitle.setAlloyTextColor(AlloyTextView.TextColor.Contrast)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.title.setAlloyTextColor(AlloyTextView.TextColor.Primary)
                    binding.subtitle.setAlloyTextColor(AlloyTextView.TextColor.Primary)
                }
                else -> { /* Nothing to do for other events */ }
            }
            // Returning false leaves the event unconsumed, so the container's click listener still
            // receives the tap.
            false
        }
    }

    /**
     * Fills a level row from selectedLevelIdx; a click on the level that is already selected asks
     * to clear the selection, and a click on any other level asks to select it.
     */
    private fun bindLevelItem(
        holder: LevelItemViewHolder,
        item: LevelItem
    ) {
        setLevelItemColors(item, holder)
        val binding = holder.binding
        binding.title.text = item.name
        binding.container.setOnClickListener {
            // For example, with selectedLevelIdx 2, tapping the item with index 2 emits
            // ClearLevelSelection and tapping index 3 emits SelectLevel for that item.
            _drawerActionObservable.accept(
                if (selectedLevelIdx == item.index) {
                    Action.ClearLevelSelection
                } else {
                    Action.SelectLevel(item)
                }
            )
            // Rebinds every row so each recomputes its highlight; the highlight changes only once
            // selectedLevelIdx has been updated from outside.
            notifyItemRangeChanged(0, fullList.size)
        }
    }

    /**
     * Fills a 2D or 3D view row and highlights it when its guid equals selectedViewGuid.
     */
    private fun bind2D3DViewItem(
        holder: Item2D3DViewViewHolder,
        item: Item2D3DView
    ) {
        set2D3DViewItemColors(item, holder)
        val binding = holder.binding
        binding.title.text = item.name
        // The click sends the guid, name and is3DView() result so a listener can load the view
        // without looking the item up again.
        binding.container.setOnClickListener {
            _drawerActionObservable.accept(
                Action.Load2D3DView(
                    guid = item.guid,
                    title = item.name,
                    is3DView = item.is3DView()
                )
            )
            notifyItemRangeChanged(0, fullList.size)
        }
    }

    /**
     * Binds a model browser node: tapping the row opens it as the new root, and tapping the eye
     * icon or its strike line toggles the instance's visibility.
     */
    @SuppressLint("SetTextI18n")
    private fun bindModelBrowserItem(
        holder: ModelBrowserViewHolder,
        item: ModelBrowserItem
    ) {
        val binding = holder.binding
        binding.container.setOnClickListener {
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            // The first fully visible position goes with the action, letting the caller restore
            // scrolling later; it is RecyclerView.NO_POSITION (-1) when no row is fully visible.
            val firstIdx = layoutManager.findFirstCompletelyVisibleItemPosition()
            _drawerActionObservable.accept(
                Action.SetModelBrowserRootNode(
                    node = item,
                    scrollPosition = firstIdx
                )
            )
        }

        // Visibility is captured at bind time, so each click sends the opposite of the state the
        // row was last bound with until the row is rebound.
        val visible = item.isVisible

        // The strike line over the eye icon shows only when the node is hidden.
        binding.visibilityIconLine.visibility = if (visible) View.GONE else View.VISIBLE
        // Hidden nodes emit ShowInstance and visible nodes emit HideInstance, both keyed by dbId;
        // both icon views share this lambda.
        val onClickListener = {
            if (visible) {
                _drawerActionObservable.accept(
                    Action.HideInstance(
                        key = item.dbId
                    )
                )
            } else {
                _drawerActionObservable.accept(
                    Action.ShowInstance(
                        key = item.dbId
                    )
                )
            }
        }
        binding.visibilityIcon.setOnClickListener { onClickListener.invoke() }
        binding.visibilityIconLine.setOnClickListener { onClickListener.invoke() }

        // Only nodes with children show the chevron, and only they get the formatted title that
        // includes the child count.
        binding.chevron.visibility = if (item.hasChildren) View.VISIBLE else View.GONE

        if (item.hasChildren) {
            binding.title.text = binding.title.resources.getString(
                R.string.model_browser_item,
                item.name,
                item.childrenCount
            )
        } else {
            binding.title.text = item.name
        }
    }

    /**
     * Highlights a viewpoint row by position and reports a click together with the row's adapter
     * position at the moment of the click.
     */
    private fun bindViewpointItem(
        holder: ViewpointViewHolder,
        item: ViewpointItem
    ) {
        setViewpointItemColors(item, holder)
        holder.binding.container.setOnClickListener {
            // adapterPosition is read inside the listener rather than captured at bind time, so
            // the index sent stays current after the list shifts.
            _drawerActionObservable.accept(Action.SelectViewpoint(item, holder.adapterPosition))
            notifyItemRangeChanged(0, fullList.size)
        }
    }

    /**
     * Fills a measure unit row; its checkmark shows when selectedMeasureUnitString equals this
     * item's unit string.
     */
    private fun bindMeasureUnitSettingsItem(
        holder: MeasureUnitSettingsViewHolder,
        item: MeasureUnitSettingsItem
    ) {
        val binding = holder.binding
        // A click stores the unit locally before emitting, so a later rebind of any measure unit
        // row reads the new choice.
        binding.container.setOnClickListener {
            selectedMeasureUnitString = item.unit.toString()
            // Only this row's checkmark is shown here; other rows change only when they are
            // rebound.
            binding.checkmark.visibility = View.VISIBLE
            _drawerActionObservable.accept(Action.SetSelectedMeasureUnit(item))
        }
        binding.title.text = binding.title.context.getString(item.nameResId)
        // Runs on every bind, so a recycled holder never keeps the checkmark state of a different
        // unit.
        binding.checkmark.visibility = if (selectedMeasureUnitString == item.unit.toString()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Binds a main screen entry: the click picks a Show action from item.type, and the touch
     * listener applies pressed colors to the text and icon.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindMainViewItem(holder: MainScreenViewViewHolder, item: MainScreenItem) {
        val binding = holder.binding
        binding.container.setOnClickListener {
            _drawerActionObservable.accept(
                when (item.type) {
                    MainScreenItem.ItemType.VIEWS -> Action.ShowViewCategories
                    MainScreenItem.ItemType.LEVELS -> Action.ShowLevels
                    MainScreenItem.ItemType.VIEWPOINTS -> Action.ShowViewpoints
                    MainScreenItem.ItemType.MODEL_BROWSER -> Action.ShowModelBrowser
                }
            )
        }

        binding.title.text = binding.title.context.getString(item.titleResId)
        binding.subtitle.text = binding.subtitle.context.getString(item.subtitleResId)
        binding.icon.setImageResource(item.iconResId)

        // Same press feedback as the category rows, plus a white icon tint while pressed and no
        // tint after.
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.title.setAlloyTextColor(AlloyTextView.TextColor.Contrast)
                    binding.subtitle.setAlloyTextColor(AlloyTextView.TextColor.Contrast)
                    binding.icon.setAlloyTint(AlloyImageView.Tint.WHITE)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.title.setAlloyTextColor(AlloyTextView.TextColor.Primary)
                    binding.subtitle.setAlloyTextColor(AlloyTextView.TextColor.Primary)
                    binding.icon.setAlloyTint(AlloyImageView.Tint.NO_TINT)
                }
                else -> { /* Nothing to do for other events */ }
            }
            // Returning false lets the click listener on the container still fire.
            false
        }
    }

    /**
     * Header rows only show a title string and take no clicks.
     */
    private fun bindHeaderItem(holder: SettingsHeaderViewHolder, item: ViewerDrawerHeaderItem) {
        holder.binding.title.text = holder.binding.title.context.getString(item.titleResId)
    }

    /**
     * This row only opens the measure unit list; it shows no state of its own.
     */
    private fun bindUnitsSettingsItem(holder: UnitsSettingsViewHolder, item: UnitsSettingsItem) {
        holder.binding.container.setOnClickListener {
            _drawerActionObservable.accept(Action.ShowMeasureUnits)
        }
    }

    /**
     * Shows the beta viewer switch in its stored state and reports user changes.
     */
    private fun bindBetaToggleSettingsItem(
        holder: BetaToggleSettingsViewHolder,
        item: BetaToggleSettingsItem
    ) {
        val binding = holder.binding
        // The checked state comes from preferences each time the row is bound.
        binding.betaSwitch.isChecked = preferences.isBetaViewerToggleChecked
        // Sends the new checked value as ToggleBetaViewer; the adapter does not write preferences
        // itself.
        binding.betaSwitch.setOnCheckedChangeListener { _, isChecked ->
            _drawerActionObservable.accept(Action.ToggleBetaViewer(isChecked))
        }
    }

    /**
     * Only the text view is clickable here, and a tap emits SendBetaFeedback.
     */
    private fun bindSendFeedbackSettingsItem(
        holder: SendFeedbackSettingsViewHolder,
        item: SendFeedbackSettingsItem
    ) {
        holder.binding.text.setOnClickListener {
            _drawerActionObservable.accept(Action.SendBetaFeedback)
        }
    }

    /**
     * Selected levels get the blue drawable for this drawer with contrast text, and other levels
     * get the white background with primary text.
     */
    private fun setLevelItemColors(item: LevelItem, holder: LevelItemViewHolder) {
        val binding = holder.binding
        // Compares the item's own index, not its row position, so the highlight stays with the
        // level when a filter changes positions.
        val isSelected = (selectedLevelIdx == item.index)
        binding.title.text = item.name
        binding.title.setBackgroundResource(
            if (isSelected) {
                R.drawable.rounded_corners_blue_background_viewer_drawer
            } else {
                R.drawable.rounded_corners_white_background
            }
        )
        binding.title.setAlloyTextColor(
            if (isSelected) {
                AlloyTextView.TextColor.Contrast
            } else {
                AlloyTextView.TextColor.Primary
            }
        )
    }

    /**
     * Uses the plain blue drawable for the selected view, unlike the level rows.
     */
    private fun set2D3DViewItemColors(item: Item2D3DView, holder: Item2D3DViewViewHolder) {
        val binding = holder.binding
        // A guid match decides the highlight, so the same view stays selected under any filter.
        val isSelected = (selectedViewGuid == item.guid)
        binding.title.text = item.name
        binding.title.setBackgroundResource(
            if (isSelected) {
                R.drawable.rounded_corners_blue_background
            } else {
                R.drawable.rounded_corners_white_background
            }
        )
        binding.title.setAlloyTextColor(
            if (isSelected) {
                AlloyTextView.TextColor.Contrast
            } else {
                AlloyTextView.TextColor.Primary
            }
        )
    }

    /**
     * Same color rules as the 2D/3D rows, but selection is decided by position.
     */
    private fun setViewpointItemColors(item: ViewpointItem, holder: ViewpointViewHolder) {
        val binding = holder.binding
        // With a filter active, positions refer to the filtered list, so index 3 is the fourth row
        // currently shown, not the fourth in fullList.
        val isSelected = (selectedViewpointIdx == holder.adapterPosition)
        binding.title.text = item.name
        binding.title.setBackgroundResource(
            if (isSelected) {
                R.drawable.rounded_corners_blue_background
            } else {
                R.drawable.rounded_corners_white_background
            }
        )
        binding.title.setAlloyTextColor(
            if (isSelected) {
                AlloyTextView.TextColor.Contrast
            } else {
                AlloyTextView.TextColor.Primary
            }
        )
    }

    /**
     * A null list is ignored and keeps both fullList and the shown list; otherwise both are
     * replaced and the callback runs after ListAdapter applies the diff.
     */
    fun setItems(list: List<ViewerDrawerItem>?, callback: Runnable? = null) {
        list?.let {
            fullList = list
            submitList(list, callback)
        }
    }

    // NOTE: This method must be used by the Filterable publishResults()
    // so it doesn't affect the list backing the Filterable
    fun submitFilteredList(list: List<ViewerDrawerItem>) {
        // Calls ListAdapter.submitList directly, so fullList keeps the unfiltered items and
        // clearing the filter can restore them.
        super.submitList(list)
    }

    /**
     * Builds a new Filter on each call; filtering reads fullList and hands results to
     * submitFilteredList.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A blank or null constraint returns fullList unchanged; otherwise only 2D/3D views,
             * levels and viewpoints whose names match are kept, and all other item types are
             * dropped.
             */
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val results = FilterResults()
                // For example, the constraint "lev" keeps a LevelItem named "Level 1" but drops
                // main screen and settings rows, which are never name-matched.
                val filtered = (if (!constraint.isNullOrBlank()) {
                    fullList.filter {
                        (it is Item2D3DView && containsCaseInsensitive(it.name, constraint.toString())) ||
                                (it is LevelItem && containsCaseInsensitive(it.name, constraint.toString())) ||
                                (it is ViewpointItem && containsCaseInsensitive(it.name, constraint.toString()))
                    }
                } else {
                    fullList
                }) ?: fullList

                results.values = filtered
                results.count = filtered.size
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The result list is shown through submitFilteredList so that a filtered result
                // never replaces fullList.
                results?.values?.let { submitFilteredList(it as List<ViewerDrawerItem>) }
            }

            /**
             * Matches when either string contains the other after lower-casing with the default
             * locale.
             */
            fun containsCaseInsensitive(first: String, second: String): Boolean {
                // For example, name "Level 1" and constraint "LEVEL 10" match because "level 10"
                // contains "level 1", and "wall" matches "Wall A" the usual way.
                return first.lowercase(Locale.getDefault()).contains(second.lowercase(Locale.getDefault())) ||
                        second.lowercase(Locale.getDefault()).contains(first.lowercase(Locale.getDefault()))
            }
        }
    }
}
