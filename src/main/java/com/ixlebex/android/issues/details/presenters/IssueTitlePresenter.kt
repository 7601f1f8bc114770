/*
 * Shows an issue's title in an editable text field added to a given LinearLayout, and reports
 * edits through a callback. bindView inflates and tags the field, then collects the issue flow
 * while the lifecycle is at least STARTED. Each new title or title permission refreshes the text,
 * the length limit and the enabled state. Edits are reported when the field loses focus, and
 * onStop reports a still-focused non-empty title, so it expects bindView to have added the tagged
 * view.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.extensions.setOnFocusLostChangeListener
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * Null emissions from issueModel leave the field untouched, and onTitleChanged only ever receives
 * non-empty text.
 */
class IssueTitlePresenter(

    private val issueModel: Flow<IssueModel?>,
    private val onTitleChanged: (title: String) -> Unit

) : IssueBaseFieldPresenter() {

    override fun bindView(lifecycleOwner: LifecycleOwner, view: LinearLayout, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        val textItem = LayoutInflater
            .from(view.context)
            .inflate(R.layout.layout_issue_field_title, view, false) as AlloyInputLayoutOutlineWithEditText
        // The tag lets onStop() find the title view again
        textItem.setTag(TITLE_FIELD_TAG)
        view.addView(textItem)

        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on each start, so the distinct filter
            // starts fresh and the first emission after a restart is applied again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a change of title or of title permission passes this filter. The first
                // non-null emission always passes.
                issueModel
                    .distinctUntilChangedBy { it?.title to it?.permittedAttributes?.contains(GGIssueAttribute.TITLE) }
                    .collect { issue ->
                        if (issue != null) {
                            textItem.hint = view.context.getString(R.string.issues_title)
                            textItem.edit.setTextIfNotSame(issue.title)
                            textItem.edit.clearFocusOnImeActionDone()
                            textItem.edit.filters = arrayOf(InputFilter.LengthFilter(MAX_TITLE_LENGTH))

                            // Editing is allowed only when the issue's permitted attributes
                            // include TITLE.
                            textItem.edit.isEnabled = issue.permittedAttributes.contains(GGIssueAttribute.TITLE)
                            if (textItem.edit.isEnabled) {
                                // The lambda captures this emission's title, which is what an
                                // emptied field is reset to.
                                textItem.edit.setOnFocusLostChangeListener(issue.title) { newTitle ->
                                    if (newTitle.isNotEmpty()) {
                                        onTitleChanged(newTitle)
                                    } else {
                                        // For example, with title "Crash", clearing the field and
                                        // leaving it restores "Crash" and does not call
                                        // onTitleChanged.
                                        textItem.edit.setText(issue.title)
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // A field that still has focus has not passed through the focus-lost listener, so its
        // non-empty text is reported here, while empty text is dropped.
        val titleItem = view().findViewWithTag(TITLE_FIELD_TAG) as AlloyInputLayoutOutlineWithEditText?
        if (titleItem?.hasFocus() == true && titleItem.editText?.text?.toString()?.isNotEmpty() == true) {
            onTitleChanged(titleItem.editText?.text?.toString() ?: "")
        }
    }

    companion object {
        const val TITLE_FIELD_TAG = "title"
        /**
         * The LengthFilter stops the edit text from holding more than 100 characters.
         */
        const val MAX_TITLE_LENGTH = 100
    }
}
