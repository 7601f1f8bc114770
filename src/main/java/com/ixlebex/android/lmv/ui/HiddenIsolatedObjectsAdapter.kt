/*
 * Lists HiddenObjectMenuItem and IsolatedObjectMenuItem rows, using each item's id as its row id.
 * Binding a row sets the name, picks whether the icon's line shows from the item's subtype and
 * flag, and sends icon taps to onIconClick subscribers.
 */
package com.ixlebex.android.lmv.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ixlebex.android.adapters.ListRecyclerAdapter
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.databinding.ItemHiddenIsolatedObjectBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Adapter class for Hidden/Isolated Objects, listing HiddenIsolatedObjects and emitting clicks on their visibility icon
 * through [onIconClick].
 */
class HiddenIsolatedObjectsAdapter(
    context: Context
) : ListRecyclerAdapter<HiddenIsolatedObject, HiddenIsolatedObjectViewHolder>(context) {

    /**
     * A PublishSubject passes on only the taps made after a subscriber joins; earlier taps are
     * lost.
     */
    private val _onIconClick = PublishSubject.create<HiddenIsolatedObject>()
    val onIconClick: Observable<HiddenIsolatedObject>
        get() = _onIconClick

    override fun getUniqueItemRowId(item: HiddenIsolatedObject): Long = item.id

    override fun createItemViewHolder(parent: ViewGroup): HiddenIsolatedObjectViewHolder {
        val binding = ItemHiddenIsolatedObjectBinding.inflate(layoutInflater, parent, false)
        return HiddenIsolatedObjectViewHolder(binding)
    }

    override fun bindItemViewHolder(
        holder: HiddenIsolatedObjectViewHolder,
        item: HiddenIsolatedObject
    ) {
        with(holder) {
            // The unknown-name string is passed to ifNullOrEmpty as the fallback text.
            objectNameText.text = item.name.ifNullOrEmpty(
                itemView.resources.getString(R.string.properties_name_unknown)
            )

            // The when has no else branch because it covers every subclass of the sealed class.
            // The flags work in opposite senses: a hidden object shows the line, and an isolated
            // object hides it.
            val lineVisibility = when (item) {
                is HiddenObjectMenuItem -> {
                    if (item.isHidden) View.VISIBLE else View.GONE
                }
                is IsolatedObjectMenuItem -> {
                    if (item.isIsolated) View.GONE else View.VISIBLE
                }
            }
            visibilityIconLine.visibility = lineVisibility
            // The listener is set again on every bind, so a recycled holder sends the item it is
            // showing now.
            visibilityIconContainer.setOnClickListener { _onIconClick.onNext(item) }

            // Only the last row hides its separator. With 3 items, positions 0 and 1 show it and
            // position 2 does not.
            separator.visibility = if (adapterPosition < (itemCount - 1)) View.VISIBLE else View.GONE
        }
    }
}
