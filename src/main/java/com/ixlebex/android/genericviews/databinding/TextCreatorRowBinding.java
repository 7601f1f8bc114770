/*
 * Binds a row layout rooted at a RelativeLayout with a button, an icon, a text input field and a
 * label. The inflate overloads create the layout, optionally attach it to parent, and pass the
 * root to bind. bind finds add_button, add_icon, add_text and add_text_label in that order, and
 * throws a NullPointerException naming the first one missing.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.alloy.widget.AlloyButtonFlat;
import com.ixlebex.alloy.widget.AlloyImageView;
import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class TextCreatorRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlloyButtonFlat addButton;

  @NonNull
  public final AlloyImageView addIcon;

  @NonNull
  public final TextInputEditText addText;

  @NonNull
  public final AlloyTextView addTextLabel;

  private TextCreatorRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AlloyButtonFlat addButton, @NonNull AlloyImageView addIcon,
      @NonNull TextInputEditText addText, @NonNull AlloyTextView addTextLabel) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addIcon = addIcon;
    this.addText = addText;
    this.addTextLabel = addTextLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCreatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextCreatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.text_creator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextCreatorRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. Example: if
    // add_button and add_icon are found but add_text is not, the message ends in id/add_text and
    // add_text_label is never searched.
    missingId: {
      id = R.id.add_button;
      AlloyButtonFlat addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_icon;
      AlloyImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.add_text;
      TextInputEditText addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.add_text_label;
      AlloyTextView addTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (addTextLabel == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout.
      return new TextCreatorRowBinding((RelativeLayout) rootView, addButton, addIcon, addText,
          addTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
