/*
 * Binds the notification_dialog_fragment layout: a LinearLayout root with an AlloyTextView
 * emptyText, a RecyclerView and a second AlloyTextView named textView4. Both inflate overloads end
 * in bind, which resolves the three children in order. It throws on the first missing child and
 * names it in the message. The binding holds only view references, and filling the views is left
 * to its callers.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class NotificationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlloyTextView emptyText;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AlloyTextView textView4;

  private NotificationDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyTextView emptyText, @NonNull RecyclerView recyclerview,
      @NonNull AlloyTextView textView4) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerview = recyclerview;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_dialog_fragment, parent, false);
    // As with the other inflate paths, attachToParent true with a null parent fails at addView
    // with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_text;
      // The lookup order decides which id is reported. With recyclerview and textView4 both
      // absent, the message names recyclerview.
      AlloyTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textView4;
      AlloyTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Another root type throws
      // ClassCastException.
      return new NotificationDialogFragmentBinding((LinearLayout) rootView, emptyText, recyclerview,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
