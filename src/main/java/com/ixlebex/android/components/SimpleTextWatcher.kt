/*
 * Gives every TextWatcher callback an empty body, so subclasses override only the callbacks they
 * need and ignore the rest.
 */
package com.ixlebex.android.components

import android.text.Editable
import android.text.TextWatcher

abstract class SimpleTextWatcher: TextWatcher {
    override fun afterTextChanged(text: Editable) {}

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int){}

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int){}
}
