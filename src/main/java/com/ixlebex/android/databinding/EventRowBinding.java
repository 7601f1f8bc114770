/*
 * Binds an event row: a LinearLayout root with a title and a text view, plus a root field that is
 * the root itself. bind casts the root first, then looks up text and title in that order, throwing
 * with the name of the first one absent.
 */
package com.ixlebex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.R;

public final class EventRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; set without any lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AlloyTextView text;

  @NonNull
  public final AlloyTextView title;

  private EventRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull AlloyTextView text, @NonNull AlloyTextView title) {
    this.rootView = rootView;
    this.root = root;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row itself, not the parent, is passed on to bind.
    View root = inflater.inflate(R.layout.event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    missingId: {
      // Cast before any lookup and before id is assigned, so a root that is not a LinearLayout
      // fails with ClassCastException rather than a missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      AlloyTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when text was found, so a row lacking both views reports text.
      id = R.id.title;
      AlloyTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EventRowBinding((LinearLayout) rootView, root, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
