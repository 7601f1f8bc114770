/*
 * Gives typed access to the three controls of the text_edit_layout layout, whose root is a
 * LinearLayout: a checkbox, a text input and a spinner. inflate builds the tree and passes its
 * root to bind, which finds each control by id beneath that root and throws a NullPointerException
 * naming the first one absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.android.R;

public final class TextEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox textBorderVisible;

  @NonNull
  public final TextInputEditText textEdit;

  @NonNull
  public final AppCompatSpinner textSize;

  private TextEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox textBorderVisible, @NonNull TextInputEditText textEdit,
      @NonNull AppCompatSpinner textSize) {
    this.rootView = rootView;
    this.textBorderVisible = textBorderVisible;
    this.textEdit = textEdit;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params; addView then
    // attaches only on request, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.text_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Checks run checkbox, text input, spinner; for example, with only the spinner missing, the
    // first two resolve, id ends as R.id.text_size and the message names it.
    missingId: {
      id = R.id.text_border_visible;
      AppCompatCheckBox textBorderVisible = ViewBindings.findChildViewById(rootView, id);
      if (textBorderVisible == null) {
        break missingId;
      }

      id = R.id.text_edit;
      TextInputEditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_size;
      AppCompatSpinner textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // The cast happens only after all children are found, so a root that is not a LinearLayout
      // but has every child present fails here with ClassCastException.
      return new TextEditLayoutBinding((LinearLayout) rootView, textBorderVisible, textEdit,
          textSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
