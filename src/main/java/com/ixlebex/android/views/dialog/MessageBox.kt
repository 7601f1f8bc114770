/*
 * Inflates a fixed layout into itself and offers setters that fill its title and message views
 * from string resources and make them visible.
 */
package com.ixlebex.android.views.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.R

class MessageBox(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_user_multipicker_messagebox, this)
    }

    /**
     * A getter rather than a stored field, so each access searches the inflated hierarchy again.
     */
    private val messageTitle: AlloyTextView
        get() = findViewById(R.id.message_title)

    private val messageText: AlloyTextView
        get() = findViewById(R.id.message_text)

    @UiThread
    fun setTitle(@StringRes titleRes: Int) {
        // Visibility is forced on at each call, so a title stays shown once set.
        messageTitle.visibility = View.VISIBLE
        messageTitle.setText(titleRes)
    }

    @UiThread
    fun setText(@StringRes textRes: Int) {
        messageText.visibility = View.VISIBLE
        messageText.setText(textRes)
    }
}
