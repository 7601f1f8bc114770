/*
 * Shows a dialog where the user types an email address to invite to the current project, and keeps
 * the invite button enabled only while the text passes StringHelper.isEmailValid. The network
 * state, project uid, analytics and push factory come in through the injected constructor and are
 * held for the dialog's life. A tap on invite while connected hands the address to
 * pushItemFactory, dismisses the dialog, records the queued invite and confirms with a snackbar.
 * While offline it only shows a toast and leaves the dialog open. Analytics also record the first
 * opening and any cancel.
 */
package com.ixlebex.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.ixlebex.android.R;
import com.ixlebex.android.components.SimpleTextWatcher;
import com.ixlebex.android.components.team.TeamManagementAnalytics;
import com.ixlebex.android.databinding.InviteUserDialogFragmentBinding;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.push.PushItemFactory;
import com.ixlebex.pgfoundation.ProjectUid;
import javax.inject.Inject;

public class InviteUserDialogFragment extends DialogFragment {
    public static final String TAG = InviteUserDialogFragment.class.getSimpleName();

    private @NonNull NetworkState networkState;
    private @NonNull ProjectUid projectUid;
    private InviteUserDialogFragmentBinding binding;
    private @NonNull TeamManagementAnalytics teamAnalytics;
    private @NonNull PushItemFactory pushItemFactory;
    private Button inviteButton;

    @Inject
    public InviteUserDialogFragment(@NonNull final NetworkState networkState,
                                    @NonNull final ProjectUid projectUid,
                                    @NonNull final TeamManagementAnalytics teamAnalytics,
                                    @NonNull final PushItemFactory pushItemFactory) {
        this.networkState = networkState;
        this.projectUid = projectUid;
        this.teamAnalytics = teamAnalytics;
        this.pushItemFactory = pushItemFactory;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.invite_user_dialog_fragment, null, false);

        binding = InviteUserDialogFragmentBinding.bind(view);

        // The watcher reads inviteButton, which stays null until the dialog is shown, so edits
        // before then are skipped and the show listener sets the first enabled state instead.
        binding.email.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if(inviteButton != null) {
                    inviteButton.setEnabled(StringHelper.isEmailValid(s.toString()));
                }
            }
        });

        // A null bundle means the dialog is created for the first time, so the open event is
        // logged once and not again after a recreation such as rotation.
        if(savedInstanceState == null) {
            teamAnalytics.inviteNew(projectUid.getUidString());
        }

        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        dialogBuilder.setView(view);
        dialogBuilder.setNegativeButton(R.string.cancel, (dialog,pos) -> {
            teamAnalytics.inviteCancel(projectUid.getUidString());
        });
        // The positive button gets a null listener here and its real click handler in the show
        // listener, so a tap does not go through the builder's dismissing click path and the
        // dialog can stay open when offline.
        dialogBuilder.setPositiveButton(R.string.invite, null);
        AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(dialogInterface -> {
            // The positive button can only be fetched once the dialog is shown, which is why it is
            // looked up in this listener.
            inviteButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            inviteButton.setEnabled(StringHelper.isEmailValid(binding.email.getText().toString()));
            inviteButton.setOnClickListener((inviteButtonView) -> {
                if(networkState.isConnected()) {
                    String email = binding.email.getText().toString();
                    pushItemFactory.inviteUser(projectUid.getUidString(), email);
                    dialog.dismiss();
                    teamAnalytics.inviteQueue(projectUid.getUidString(), email);
                    // The snackbar is anchored to the activity's content view because the dialog
                    // has just been dismissed.
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            R.string.invitation_sent,
                            Snackbar.LENGTH_LONG)
                            .show();
                } else {
                    Toast.makeText(getContext(), R.string.network_connection_error, Toast.LENGTH_LONG).show();
                }
            });
        });

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The text watcher and the invite click handler both read binding, so they must not run
        // after it is cleared here.
        binding = null;
    }
}
