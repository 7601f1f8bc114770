/*
 * Base class for searchable link pickers. onCreate reads the Link parcel from the arguments, and
 * setupViews inflates the shared search-picker layout and configures an optional create row. Every
 * query change reruns the subclass's performSearch. Subclasses must call setupViews before
 * touching recyclerView, createText or rootView, since those are lateinit.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.core.search.SearchDialogFragment

abstract class LinkPickerDialogFragment : SearchDialogFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var createText: TextView
    lateinit var link: Link
    lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without a Link parcel under Link.TAG.
        link = arguments!!.getParcelable(Link.TAG)!!
    }

    fun setupViews() {
        rootView = View.inflate(activity, R.layout.fragment_dialog_search_picker, null)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        createText = rootView.findViewById(R.id.create_text)

        setupCreateRow()
    }

    /**
     * The query argument is not passed on, so each change just calls performSearch.
     */
    override fun onSearchQueryChanged(query: String) {
        performSearch()
    }

    protected abstract fun performSearch()

    // The create row is only shown when a subclass supplies its text
    private fun setupCreateRow() {
        val creationString = createText()
        // Both a null and an empty string from createText() hide the row. Otherwise a tap calls
        // createClickListener.
        if (TextUtils.isEmpty(creationString)) {
            createText.visibility = View.GONE
        } else {
            createText.visibility = View.VISIBLE
            createText.setOnClickListener({ createClickListener() })
            createText.text = creationString
        }
    }

    internal open fun createText(): String? {
        return null
    }

    internal open fun createClickListener() {

    }
}
