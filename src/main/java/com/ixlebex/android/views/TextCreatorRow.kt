/*
 * Collects a new text entry in a row and hands it to a TextCreationManager. A row click calls
 * onTextCreationInitiated, and enableTextEntry then swaps the label for a focused EditText. On
 * each edit, the manager's isValid decides whether the create button shows. The button or the
 * keyboard's done action sends valid text through onTextCreated, and that or a loss of focus
 * resets the row through disableTextCreation.
 */
package com.ixlebex.android.views

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixlebex.alloy.widget.AlloyButton
import com.ixlebex.android.genericviews.databinding.TextCreatorRowBinding

/**
 * This row presents a clickable area; when that area is clicked, an EditText is displayed. This
 * EditText, when it has text, displays a button to add the content of the EditText.
 */
class TextCreatorRow @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
  private val binding: TextCreatorRowBinding =
    TextCreatorRowBinding.inflate(LayoutInflater.from(context), this, true)

  private var manager: TextCreationManager? = null

  /**
   * Kept so that a repeated enableTextEntry removes the previous watcher before adding a new one,
   * leaving one active.
   */
  private var textWatcher: TextWatcher? = null

  fun setManager(manager: TextCreationManager?) {
    this.manager = manager
  }

  interface TextCreationManager {
    fun onTextCreationInitiated()
    fun onTextCreated(text: String)
    fun isValid(text: CharSequence): Boolean
  }

  fun setTextLabel(label: String?) {
    addTextLabel.text = label
  }

  fun setEditTextHint(hint: String?) {
    editText.hint = hint
  }

  val addTextLabel: TextView get() = binding.addTextLabel
  val editText: EditText get() = binding.addText
  val createButton: AlloyButton
    get() = binding.addButton

  /**
   * Restores entry mode when the EditText already holds text, and checks the button at once
   * because no edit will fire the watcher.
   */
  fun enableIfHasText() {
    if (!TextUtils.isEmpty(editText.text)) {
      enableTextEntry()
      checkEnableCreateButton(editText.text)
    }
  }

  fun enableTextEntry() {
    addTextLabel.visibility = GONE

    editText.isEnabled = true
    editText.visibility = VISIBLE
    textWatcher?.let { editText.removeTextChangedListener(it) }
    textWatcher = object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        checkEnableCreateButton(s)
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
      override fun afterTextChanged(s: Editable) {}
    }.also { editText.addTextChangedListener(it) }

    editText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        onCreateButtonClicked()
        true
      } else {
        false
      }
    }
    editText.requestFocus()
    (context
      .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
      .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    // Losing focus discards any typed text, because disableTextCreation clears the EditText.
    editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
      if (!hasFocus) {
        disableTextCreation()
      }
    }
  }

  private fun checkEnableCreateButton(s: CharSequence) {
    // With no manager set, the button is left as it is.
    manager?.run {
      createButton.run {
        isEnabled = isValid(s)
        visibility = if (isValid(s)) VISIBLE else GONE
      }
    }
  }

  fun disableTextCreation() {
    addTextLabel.visibility = VISIBLE
    // Clearing the text fires the watcher, so the button is forced off afterwards whatever isValid
    // says about empty text.
    editText.setText("")
    editText.isEnabled = false
    editText.visibility = GONE
    createButton.run {
      isEnabled = false
      visibility = GONE
    }
  }

  private fun onCreateButtonClicked() {
    manager?.run {
      if (isValid(editText.text)) {
        // Invalid text is dropped without notice, and the row resets either way.
        onTextCreated(editText.text.toString())
      }
    }
    disableTextCreation()
  }

  init {
    setOnClickListener { _ ->
      manager!!.onTextCreationInitiated()
      enableTextEntry()
    }
    createButton.setOnClickListener { v ->
      onCreateButtonClicked()
    }
  }
}
