/*
 * Binds a two-line filter row whose root is a LinearLayout holding an AlloyTextView found by id.
 * The inflate overloads inflate the layout and pass its root to bind. bind first finds
 * valueDescriptionText under the root, throwing with the missing id's name if absent, and only
 * then casts the root to LinearLayout.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewFilterComponentTextTwoLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView valueDescriptionText;

  private ViewFilterComponentTextTwoLinesBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView valueDescriptionText) {
    this.rootView = rootView;
    this.valueDescriptionText = valueDescriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterComponentTextTwoLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterComponentTextTwoLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the LinearLayout root is returned, not parent. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_filter_component_text_two_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterComponentTextTwoLinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the error path with id still set. Here only one id is
    // searched, so it is always valueDescriptionText that gets reported.
    missingId: {
      id = R.id.valueDescriptionText;
      AlloyTextView valueDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (valueDescriptionText == null) {
        break missingId;
      }

      // The root cast happens after the child is found, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ViewFilterComponentTextTwoLinesBinding((LinearLayout) rootView,
          valueDescriptionText);
    }
    // Reached only on a break; the resource name makes the exception say which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
