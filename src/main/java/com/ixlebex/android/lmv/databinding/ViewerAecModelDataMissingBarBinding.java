/*
 * Binds the viewer_aec_model_data_missing_bar layout: a LinearLayout root, exposed again as
 * aecModelDataMissingBar, and one required update button. bind casts the root first and only then
 * looks up the button, throwing with its resource name if it is absent. inflate builds the tree
 * and routes it through the same bind.
 */
package com.ixlebex.android.lmv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlebex.android.lmv.R;

public final class ViewerAecModelDataMissingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for it by ID.
   */
  @NonNull
  public final LinearLayout aecModelDataMissingBar;

  @NonNull
  public final Button aecModelDataMissingUpdateBtn;

  private ViewerAecModelDataMissingBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aecModelDataMissingBar, @NonNull Button aecModelDataMissingUpdateBtn) {
    this.rootView = rootView;
    this.aecModelDataMissingBar = aecModelDataMissingBar;
    this.aecModelDataMissingUpdateBtn = aecModelDataMissingUpdateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerAecModelDataMissingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerAecModelDataMissingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching is done below on request.
    View root = inflater.inflate(R.layout.viewer_aec_model_data_missing_bar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerAecModelDataMissingBarBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when the button is present.
    LinearLayout aecModelDataMissingBar = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.aec_model_data_missing_update_btn;
      Button aecModelDataMissingUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (aecModelDataMissingUpdateBtn == null) {
        break missingId;
      }

      return new ViewerAecModelDataMissingBarBinding((LinearLayout) rootView,
          aecModelDataMissingBar, aecModelDataMissingUpdateBtn);
    }
    // With a single lookup, id can only hold the update button's ID here, so the message always
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
