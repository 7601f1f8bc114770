/*
 * Holds the title and body text views of the view_user_multipicker_messagebox layout. inflate adds
 * the layout to a required parent and binds against that parent. bind resolves message_text before
 * message_title and returns the binding only when both exist.
 */
package com.ixlebex.android.genericviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.genericviews.R;

public final class ViewUserMultipickerMessageboxBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, returned as is by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlloyTextView messageText;

  @NonNull
  public final AlloyTextView messageTitle;

  private ViewUserMultipickerMessageboxBinding(@NonNull View rootView,
      @NonNull AlloyTextView messageText, @NonNull AlloyTextView messageTitle) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserMultipickerMessageboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not used; the text views are reached through parent in bind.
    inflater.inflate(R.layout.view_user_multipicker_messagebox, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUserMultipickerMessageboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.message_text;
      AlloyTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_title;
      AlloyTextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new ViewUserMultipickerMessageboxBinding(rootView, messageText, messageTitle);
    }
    // If message_text is missing, the message names it even when message_title is also missing,
    // because the lookups stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
