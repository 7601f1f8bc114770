/*
 * Binds the topic row layout, whose only required child is the topic title text view. The inflate
 * overloads build the view and pass it to bind. bind looks the title up once and throws when it is
 * absent, so callers always get a usable topicTitle.
 */
package com.ixlebex.android.meetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.alloy.widget.AlloyTextView;
import com.ixlebex.android.meetings.R;

public final class ItemMeetingDetailListComponentTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlloyTextView topicTitle;

  /**
   * Private, so the title is always the non-null view bind found.
   */
  private ItemMeetingDetailListComponentTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlloyTextView topicTitle) {
    this.rootView = rootView;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingDetailListComponentTopicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingDetailListComponentTopicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_meeting_detail_list_component_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingDetailListComponentTopicBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the lookup result is checked directly and the
    // error is raised in place.
    int id = R.id.topicTitle;
    AlloyTextView topicTitle = ViewBindings.findChildViewById(rootView, id);
    if (topicTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the title is found, so a root that is not a ConstraintLayout
    // fails with a ClassCastException.
    return new ItemMeetingDetailListComponentTopicBinding((ConstraintLayout) rootView, topicTitle);
  }
}
