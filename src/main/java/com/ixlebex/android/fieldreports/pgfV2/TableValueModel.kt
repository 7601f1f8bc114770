/*
 * Renders a table field as an Epoxy model. On bind, it subscribes to the view model's row-update
 * and editable streams on the main thread: each row change rebuilds the row views, and each
 * editability change shows or hides the add button. Each row inflates into the holder's row
 * container, and each row's label/value pairs inflate into that row's inner data container. The
 * holder's disposable bag and calculation map persist across binds. preBind clears both, and
 * unbind clears the subscriptions, so a recycled holder carries no old listeners or totals into
 * the next model.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyButtonOutline
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

abstract class TableValueModel(var tableValueViewModel: TableValueViewModel) : EpoxyModelWithHolder<TableValueModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.pgf_table_value_field

    override fun preBind(holder: TableValueModel.Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(holder, previouslyBoundModel)
        // Clearing before bind stops a holder reused for another model from still receiving the
        // previous view model's updates.
        holder.compositeDisposable.clear()
        // getRows fills this map and the aggregation calls read it, so emptying it restarts the
        // totals for this model.
        holder.calcDataResults.clear()
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // distinctUntilChanged skips equal consecutive emissions, so identical updates don't
        // rebuild the rows; an error is only logged and ends the subscription.
        tableValueViewModel.getRowUpdates()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The holder's map is passed in so the aggregation text shown afterwards
                    // reflects these rows.
                    val rows = tableValueViewModel.getRows(it, holder.calcDataResults)
                    setRows(holder, rows)
                }, {
                    Timber.e(it)
                })
                .addTo(holder.compositeDisposable)

        tableValueViewModel
                .isEditableRelay
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onEditableChange(holder, it)
                }, {
                    Timber.e(it)
                })
                .addTo(holder.compositeDisposable)

        holder.addMoreButton.text = tableValueViewModel.getButtonLabel()
        // Each bind replaces the click listener, so the button always targets the currently bound
        // view model.
        holder.addMoreButton.setOnClickListener { tableValueViewModel.onAddRow() }
    }

    override fun unbind(holder: Holder) {
        // clear() rather than dispose() keeps the same CompositeDisposable usable on the next
        // bind.
        holder.compositeDisposable.clear()
        super.unbind(holder)
    }

    private fun onEditableChange(holder: Holder, isEditable: Boolean) {
        // The aggregation views are redrawn from the current map on editability changes as well as
        // on row updates.
        setAggregationView(holder)
        holder.addMoreButton.visibility = if (isEditable) View.VISIBLE else View.GONE
    }

    private fun setRows(holder: TableValueModel.Holder, rows: List<TableRowViewModel>) {
        setAggregationView(holder)
        // Every update discards all row views and inflates them again, so the container holds one
        // child per row in the latest list.
        holder.rowContainers.removeAllViews()
        rows.forEach {
            setRowData(createRowView(holder), it)
        }
    }

    private fun setAggregationView(holder: TableValueModel.Holder) {
        // An empty aggregation string counts as absent, so both aggregation views are hidden.
        val aggregationString = tableValueViewModel.getAggregationString(holder.calcDataResults).takeIf { it.isNotEmpty() }
        aggregationString?.run {
            holder.aggregationText.text = this
            holder.aggregationTotal.text = tableValueViewModel.getAggretationTotalText(holder.calcDataResults)
            holder.aggregationText.visibility = View.VISIBLE
            holder.aggregationTotal.visibility = View.VISIBLE
        } ?: run {
            holder.aggregationText.visibility = View.GONE
            holder.aggregationTotal.visibility = View.GONE
        }
    }

    private fun createRowView(holder: Holder): View {
        val inflater = LayoutInflater.from(holder.context)
        // Inflating with attachToRoot false and then calling addView applies the container's
        // layout params and returns the row itself rather than the parent.
        val rowView = inflater.inflate(R.layout.pgf_table_row_grouping, holder.rowContainers, false)
        holder.rowContainers.addView(rowView)
        return rowView
    }

    /**
     * Null or "" hides the view; any other text is set and shown.
     */
    private fun setVisibility(text: String?, textView: AlloyTextView) {
        text?.takeIf { it.isNotEmpty() }?.let {
            textView.text = it
            textView.visibility = View.VISIBLE
        } ?: kotlin.run {
            textView.visibility = View.GONE
        }
    }

    private fun setRowData(linearLayout: View, tableRowViewModel: TableRowViewModel) {
        // The tag keeps the row's view model reachable from its view.
        linearLayout.tag = tableRowViewModel
        linearLayout.setOnClickListener { tableRowViewModel.selected() }

        (linearLayout.findViewById(R.id.primary) as AlloyTextView?)?.run {
            val primaryText = tableRowViewModel.primaryText
            setVisibility(primaryText, this)
        }

        (linearLayout.findViewById(R.id.secondary) as AlloyTextView?)?.run {
            val secondaryText = tableRowViewModel.secondaryText
            setVisibility(secondaryText, this)
        }

        // The inner container is emptied first, so rebinding a row never duplicates its
        // label/value pairs.
        linearLayout.findViewById<LinearLayout>(R.id.data_containers).handleInnerData(tableRowViewModel.getDataList())
    }

    @SuppressLint("SetTextI18n")
    private fun LinearLayout.handleInnerData(dataSet: List<TableRowViewModel.TableRowText>) {
        removeAllViews()
        dataSet.forEach {
            val linearLayout = createInnerRowView(this)
            (linearLayout.findViewById(R.id.table_row_label) as AlloyTextView?)?.run {
                // For example, label "Qty" with value "3" shows "Qty: " beside "3".
                text = it.label + ": "
            }
            (linearLayout.findViewById(R.id.table_row_value) as AlloyTextView?)?.run {
                text = it.value
            }
        }
    }

    private fun createInnerRowView(dataContainer: LinearLayout): View {
        val inflater = LayoutInflater.from(dataContainer.context)
        val rowView = inflater.inflate(R.layout.pgf_table_row, dataContainer, false)
        dataContainer.addView(rowView)
        return rowView
    }

    class Holder : KotlinEpoxyHolder() {
        val compositeDisposable = CompositeDisposable()
        val rowContainers by bind<LinearLayout>(R.id.row_container)
        val aggregationText by bind<AlloyTextView>(R.id.aggregation_text)
        val addMoreButton by bind<AlloyButtonOutline>(R.id.add_more_button)
        val aggregationTotal by bind<AlloyTextView>(R.id.aggregation_total)
        val calcDataResults: MutableMap<String, Number> = mutableMapOf()
    }
}
