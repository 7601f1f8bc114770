/*
 * A mixin that gives an AlloyAppBar a search field inflated from a ViewStub the first time it is
 * shown. Views are looked up by id on viewGroup at each access rather than cached, and listeners
 * are attached only on that first inflation. Text changes, editor actions and the end-icon clear
 * are forwarded to queryTextListener, and a submit also hides the keyboard. Implementers supply
 * viewGroup and the listener's storage, and the hint and text setters throw until the field
 * exists.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.utils.getStringFromValueOrRef
import com.ixlebex.alloy.utils.makeGone
import com.ixlebex.alloy.utils.makeVisible
import com.ixlebex.android.alloy.R

interface SearchInflater {

    /**
     * Returns null until the view stub has been inflated.
     */
    fun getSearchEditText(): AlloySearchEditText? {
        return viewGroup.findViewById(R.id.searchEditText)
    }

    private val searchContainer: TextInputLayout?
        get() {
            return viewGroup.findViewById(R.id.searchContainer)
        }

    /**
     * This is read only while no edit text exists, that is, before the stub has been replaced by
     * its inflated layout.
     */
    private val viewStub: ViewStub
        get() {
            return viewGroup.findViewById(R.id.search_input_view_stub)
        }

    var showSearchInput: Boolean
        get() {
            // True only when the field has been inflated and its container is visible.
            return getSearchEditText() != null && searchContainer?.visibility == View.VISIBLE
        }
        set(value) {
            if (value) {
                // On the first show there is no edit text yet, so the current hint reads as "" and
                // the new field gets an empty hint; later shows leave the hint alone.
                bindSearch(show = true, searchInputHint)
                searchContainer?.makeVisible()
            } else {
                // Hiding keeps the view and its listeners, so showing again reuses them without
                // attaching them a second time.
                searchContainer?.makeGone()
            }
        }

    /**
     * An interface property has no backing field, so each implementer must store this value.
     */
    var queryTextListener: QueryTextListener?

    val viewGroup: AlloyAppBar

    var searchInputHint: String
        get() {
            return getSearchEditText()?.hint?.toString() ?: ""
        }
        set(value) {
            // Throws rather than inflating, so the input must be shown before any hint is set.
            val searchEditText = getSearchEditText() ?: throw IllegalStateException("Must enable search input before setting hint")
            searchEditText.hint = value
        }

    fun setSearchInputHint(@StringRes resId: Int) {
        searchInputHint = viewGroup.context.getString(resId)
    }

    var searchInputText: String
        get() {
            return getSearchEditText()?.text?.toString() ?: ""
        }
        set(value) {
            val searchEditText = getSearchEditText() ?: throw IllegalStateException("Must enable search input before setting text")
            searchEditText.setText(value)
        }

    fun setSearchInputText(@StringRes resId: Int) {
        searchInputText = viewGroup.context.getString(resId)
    }

    fun clearSearchInputText() {
        // Clearing fires the text watcher, which reports an empty query through onQueryTextChange.
        getSearchEditText()?.setText(null)
    }

    /**
     * It reads AppBarWithToolbar styleable indices, so the array must come from that styleable; an
     * absent hint arrives as null.
     */
    fun bindSearchFromAttrs(array: TypedArray) {
        bindSearch(
            show = array.getBoolean(R.styleable.AppBarWithToolbar_alloyShowSearchInput, false),
            searchInputHint = array.getStringFromValueOrRef(
                viewGroup.resources,
                R.styleable.AppBarWithToolbar_alloySearchInputHint
            )
        )
    }

    private fun bindSearch(show: Boolean, searchInputHint: String?) {
        // Checked before inflating, so the first inflation can be told apart from later shows and
        // listeners are never added twice.
        val isRebind = getSearchEditText() != null
        // A false value does nothing here and does not hide an input that already exists.
        if (show) {
            inflateSearchInput()

            // The !! holds because inflateSearchInput has just made sure the field exists.
            getSearchEditText()!!.apply {
                if (!isRebind) {
                    hint = searchInputHint
                    setOnEditorActionListener(editorActionListener)
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            queryTextListener?.onQueryTextChange(s?.toString() ?: "")
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                    // The end icon clears the text, which reports "" as a change, and then also
                    // calls onQueryCleared.
                    searchContainer?.setEndIconOnClickListener {
                        setText(null)
                        queryTextListener?.onQueryCleared()
                    }
                }
            }
        }
    }

    private fun inflateSearchInput() {
        if (getSearchEditText() == null) {
            viewStub.inflate()
        }
    }

    private fun onSubmitQuery(query: String) {
        queryTextListener?.onQueryTextSubmit(query)
        dismissKeyboard()
    }

    /**
     * The getter builds a new listener on each access; it is read once, during the first bind.
     */
    private val editorActionListener: TextView.OnEditorActionListener
        get() = TextView.OnEditorActionListener { searchView, _, _ ->
            onSubmitQuery(searchView.text.toString())
            // Every editor action counts as a submit and is consumed by returning true.
            return@OnEditorActionListener true
        }

    private fun dismissKeyboard() {
        (getSearchEditText()?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            getSearchEditText()?.windowToken,
            0
        )
    }

    /**
     * Every callback has an empty default body, so listeners override only the events they need.
     */
    interface QueryTextListener {
        fun onQueryTextSubmit(query: String) {}
        fun onQueryTextChange(query: String) {}
        fun onQueryCleared() {}
    }
}
