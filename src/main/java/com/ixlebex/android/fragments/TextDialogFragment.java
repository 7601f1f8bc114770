/*
 * Lets the user write or edit the text of a text annotation in a dialog, then saves it on the Save
 * button or when the dialog is cancelled. The Text object and an is-new flag travel in the
 * arguments. onCreate fetches analytics, a repository and the activity-scoped
 * AnnotationCreationViewModel. saveAnnotation then chooses among abort, delete, create and update.
 * contentView is cleared when the view is destroyed, which turns any later save into a no-op.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.AnnotationAnalytics;
import com.ixlebex.android.annotations.Text;
import com.ixlebex.android.dmodel.repository.AnnotationRepository;
import com.ixlebex.android.viewmodels.AnnotationCreationViewModel;
import com.ixlebex.android.views.popup.TextAnnotationEdit;

import timber.log.Timber;

public class TextDialogFragment extends DialogFragment {

    /**
     * toString on a Class yields its name prefixed with "class ", so this tag differs from
     * getSimpleName.
     */
    public static final String TAG = TextDialogFragment.class.toString();

    private static final String IS_NEW_KEY = "is_new";

    private AnnotationAnalytics analytics;

    private AnnotationRepository annotationRepository;

    private AnnotationCreationViewModel creationViewModel;

    private TextAnnotationEdit contentView;

    private Text textAnnotation;

    public static TextDialogFragment newInstance(Text text, boolean isNew) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(Text.TAG, text);
        arguments.putBoolean(IS_NEW_KEY, isNew);

        TextDialogFragment textDialogFragment = new TextDialogFragment();
        textDialogFragment.setArguments(arguments);
        return textDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = ((IxleBexApp) getActivity().getApplication()).getAnalytics().getAnnotations();
        annotationRepository = new AnnotationRepository(getActivity());
        // Scoped to the activity, so the creation state is shared with anything else in that
        // activity that asks for the same view model.
        creationViewModel =  ViewModelProviders.of(getActivity()).get(AnnotationCreationViewModel.class);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        textAnnotation = getArguments().getParcelable(Text.TAG);

        if (textAnnotation == null) {
            Timber.w("Critical error! Text annotation not found");
        }

        contentView = new TextAnnotationEdit(getActivity());
        contentView.initializeFrom(textAnnotation);

        Dialog dialog = new MaterialAlertDialogBuilder(getActivity())
                .setView(contentView)
                .setTitle(R.string.text_annotation)
                .setPositiveButton(R.string.save, (DialogInterface.OnClickListener) (dialogInterface, i) -> saveAnnotation())
                .create();

        // show the keyboard when the dialog opens
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return dialog;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling, for example with back or a tap outside, saves just like the Save button
        // rather than discarding the edits.
        saveAnnotation();
    }

    private void saveAnnotation() {
        if (contentView == null) return; // the fragment's view has been destroyed

        String text = contentView.getText();

        // Cleared text means the annotation should not exist. A new one is abandoned through the
        // view model, and an existing one is logged as deleted and removed.
        if (TextUtils.isEmpty(text)) {
            if (getArguments().getBoolean(IS_NEW_KEY)) {
                creationViewModel.onAbort();
            }
            else {
                analytics.delete(textAnnotation);
                annotationRepository.remove(textAnnotation);
            }
        } else {
            // logChanges must run before the setters below, because it compares the annotation's
            // old values with the edited ones.
            logChanges();
            textAnnotation.setTextSize(contentView.getSize());
            textAnnotation.setBordered(contentView.getShouldShowBorder());
            textAnnotation.setString(text);

            if (getArguments().getBoolean(IS_NEW_KEY)) {
                annotationRepository.create(textAnnotation);
                creationViewModel.onSuccess(textAnnotation);
            }
            else {
                annotationRepository.update(textAnnotation);
            }
        }
    }

    private void logChanges() {
        // New annotations are not logged as edits. For an existing one, each changed property
        // fires its own edit event, so changing the size and the text but not the border sends
        // two.
        if (getArguments().getBoolean(IS_NEW_KEY)) return;

        if (!textAnnotation.getTextSize().equals(contentView.getSize())) {
            analytics.edit(textAnnotation);
        }
        if (textAnnotation.getBordered() != contentView.getShouldShowBorder()) {
            analytics.edit(textAnnotation);
        }
        if (!textAnnotation.getString().equals(contentView.getText())) {
            analytics.edit(textAnnotation);
        }
    }
}
