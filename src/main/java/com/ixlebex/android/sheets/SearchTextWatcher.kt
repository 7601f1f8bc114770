package com.ixlebex.android.sheets

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import io.reactivex.ObservableEmitter

/** Handles text changes to the search field and emits the new text */
class SearchTextWatcher(private val fragment: ACSSheetsFragment,
                                private val emitter: ObservableEmitter<String>
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * Only the final text matters, so the two callbacks above do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        // The clear button is shown only while the field holds text.
        fragment.binding.clearSearchText.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
        // The tab reset runs before the emit below, so a subscriber that reads the tab index sees
        // 0 for the empty query.
        if (s.isNullOrEmpty()) {
            // if user clears this field, reset the current tab
            fragment.acsSheetsViewModel.currentSearchTabIndex = 0
        }
        // Every change is emitted, including the empty string, so subscribers also see a cleared
        // search.
        emitter.onNext(s.toString())
    }
}
