/*
 * Binds one asset row in a picker list and keeps its checkbox, its selected look and the asset's
 * selectionStatus in step. bind gives already selected assets a disabled, pre-checked look. Every
 * other row gets a row click and a checkbox listener. Both routes flip selectionStatus on the
 * shared asset, report the asset and its new state through clickListener, then redraw the checkbox
 * and row selection.
 */
package com.ixlebex.android.components.assets.epoxy

import android.view.View
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.core.extensions.showColorIfColorNotEmpty
import com.ixlebex.android.domain.assets.models.SelectionStatus
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.deepForEach

abstract class AssetReferenceEpoxyModel : EpoxyModelWithHolder<AssetReferenceEpoxyModel.AssetViewHolder>() {

    /**
     * Must be set before bind runs; each user toggle changes its selectionStatus in place.
     */
    @EpoxyAttribute
    lateinit var asset: UIAssetListModel

    /**
     * Called with the asset and whether it is now selected.
     */
    @EpoxyAttribute
    lateinit var clickListener: (UIAssetListModel, Boolean) -> Unit

    override fun getDefaultLayout(): Int = R.layout.asset_reference_picker_list_item

    override fun bind(holder: AssetViewHolder) {
        holder.textViewTitle.text = asset.clientAssetId
        holder.textViewCategory.text = asset.categoryName
        holder.alloyBadgeStatus.text = asset.status
        holder.alloyBadgeStatus.showColorIfColorNotEmpty(asset.statusColor)

        // AlreadySelected rows get no new listeners here, so only NotSelected or Selected rows are
        // wired for toggling.
        if (asset.selectionStatus == SelectionStatus.AlreadySelected) {
            setAlreadySelected(holder)
        } else {
            setReadyForSelection(holder, asset.selectionStatus == SelectionStatus.Selected)
        }

        holder.textViewOpenIssuesCount.text = asset.openIssueCount.toString()
        // Runs after setAlreadySelected, so the issue icon stays enabled even when the rest of the
        // row has been disabled.
        holder.textViewOpenIssuesImage.isEnabled = true
        // A null count is treated as 0: null or 0 hides both views, while 3 shows them.
        val showIssueCount = (asset.openIssueCount ?: 0) > 0
        holder.textViewOpenIssuesCount.visibility = if (showIssueCount) View.VISIBLE else View.GONE
        holder.textViewOpenIssuesImage.visibility = if (showIssueCount) View.VISIBLE else View.GONE
    }

    private fun setReadyForSelection(
        holder: AssetViewHolder,
        selected: Boolean
    ) {
        toggleSelected(holder, selected)
        toggleHolderEnabled(holder, true)

        holder.rootView.setOnClickListener {
            handleAssetClick(holder)
        }

        holder.alloyChecked.setOnCheckedChangeListener { compoundButton, _ ->
            handleAssetCheck(holder, compoundButton)
        }
    }

    /**
     * toggleSelected sets isChecked, which fires the checkbox listener, but the checkbox is not
     * pressed on a row click, so the status is not flipped a second time.
     */
    private fun handleAssetClick(holder: AssetViewHolder) {
        toggleAssetSelectedState()
        clickListener.invoke(asset, asset.selectionStatus == SelectionStatus.Selected)
        toggleSelected(holder, asset.selectionStatus == SelectionStatus.Selected)
    }

    /**
     * Selected becomes NotSelected; any other status, AlreadySelected included, becomes Selected.
     */
    private fun toggleAssetSelectedState() {
        if (asset.selectionStatus == SelectionStatus.Selected) {
            asset.selectionStatus = SelectionStatus.NotSelected
        } else {
            asset.selectionStatus = SelectionStatus.Selected
        }
    }

    private fun handleAssetCheck(
        holder: AssetViewHolder,
        checkbox: CompoundButton
    ) {
        // Only user taps change the selection, not programmatic setChecked calls
        if (checkbox.isPressed) {
            toggleAssetSelectedState()
            // isChecked already holds the post-tap value, e.g. an unchecked NotSelected row
            // becomes checked and Selected.
            clickListener.invoke(asset, checkbox.isChecked)
            toggleSelected(holder, checkbox.isChecked)
        }
    }

    private fun toggleSelected(holder: AssetViewHolder, selected: Boolean) {
        holder.alloyChecked.isChecked = selected
        holder.rootView.isSelected = selected
    }

    /**
     * Shown as checked but not selected; setting isChecked here is not a press, so the checkbox
     * handler ignores it.
     */
    private fun setAlreadySelected(holder: AssetViewHolder) {
        toggleHolderEnabled(holder, false)
        holder.alloyChecked.isChecked = true
        holder.rootView.isSelected = false
    }

    /**
     * Sets the flag on the root and on each view that deepForEach visits from it.
     */
    private fun toggleHolderEnabled(holder: AssetViewHolder, enabled: Boolean) {
        holder.rootView.isEnabled = enabled
        holder.rootView.deepForEach { it.isEnabled = enabled }
    }

    /**
     * Holds the row's views, each bound by its layout id.
     */
    class AssetViewHolder : KotlinEpoxyHolder() {
        val textViewTitle by bind<AlloyTextView>(R.id.textView_asset_title)
        val textViewCategory by bind<AlloyTextView>(R.id.textView_category_name)
        val textViewOpenIssuesCount by bind<AlloyTextView>(R.id.textView_open_issues_count)
        val textViewOpenIssuesImage by bind<AlloyImageView>(R.id.textView_open_issues_icon)
        val alloyBadgeStatus by bind<AlloyBadge>(R.id.view_status_color)
        val alloyChecked by bind<AlloyCheckBox>(R.id.check_asset_selected)
        val rootView by bind<ConstraintLayout>(R.id.container)
    }
}
