/*
 * Gives typed access to the three image buttons of the mention_toolbar layout: mention_document,
 * mention_sheet and mention_user. These sit in a LinearLayout root. inflate creates the toolbar
 * detached, attaches it if asked and passes it to bind. bind requires all three buttons. It throws
 * on the first one absent, so every returned holder has all three set.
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

import com.ixlebex.alloy.widget.AlloyButtonFlatImage;
import com.ixlebex.android.R;

public final class MentionToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three button fields are all found by bind before the constructor runs, so none of them is
   * ever null on a returned instance.
   */
  @NonNull
  public final AlloyButtonFlatImage mentionDocument;

  @NonNull
  public final AlloyButtonFlatImage mentionSheet;

  @NonNull
  public final AlloyButtonFlatImage mentionUser;

  private MentionToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AlloyButtonFlatImage mentionDocument,
      @NonNull AlloyButtonFlatImage mentionSheet, @NonNull AlloyButtonFlatImage mentionUser) {
    this.rootView = rootView;
    this.mentionDocument = mentionDocument;
    this.mentionSheet = mentionSheet;
    this.mentionUser = mentionUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MentionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MentionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent supplying only layout params; attaching is left
    // to the explicit branch below.
    View root = inflater.inflate(R.layout.mention_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MentionToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked in the order mention_document, mention_sheet, mention_user, and id is
    // updated before each lookup so the error path knows which one failed.
    missingId: {
      id = R.id.mention_document;
      AlloyButtonFlatImage mentionDocument = ViewBindings.findChildViewById(rootView, id);
      if (mentionDocument == null) {
        break missingId;
      }

      id = R.id.mention_sheet;
      AlloyButtonFlatImage mentionSheet = ViewBindings.findChildViewById(rootView, id);
      if (mentionSheet == null) {
        break missingId;
      }

      id = R.id.mention_user;
      AlloyButtonFlatImage mentionUser = ViewBindings.findChildViewById(rootView, id);
      if (mentionUser == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all three buttons are found.
      return new MentionToolbarBinding((LinearLayout) rootView, mentionDocument, mentionSheet,
          mentionUser);
    }
    // For example, a toolbar without mention_sheet gives a message naming that resource, even if
    // mention_user is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
