/*
 * Bottom sheet offering three kinds of reference to add to an RFI. Each choice forwards a type
 * code to the host RfiDetailActivity's pickRef and then closes the sheet.
 */
package com.ixlebex.android.features.rfi;

import android.app.Dialog;
import android.view.View;

import com.ixlebex.android.R;
import com.ixlebex.android.databinding.BottomSheetRfiReferenceBinding;
import com.ixlebex.android.fragments.PGBottomSheet;

public class RfiReferenceBottomSheet extends PGBottomSheet {
    public static final String TAG = "RfiReferenceBottomSheet";

    private void referenceTypeClicked(int type) {
        // When the host is any other activity, or the sheet is detached so getActivity is null,
        // the tap only dismisses the sheet.
        if (getActivity() instanceof RfiDetailActivity) {
            ((RfiDetailActivity) getActivity()).pickRef(type);
        }
    }

    public static RfiReferenceBottomSheet newInstance() {
        return new RfiReferenceBottomSheet();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_rfi_reference, null);
        BottomSheetRfiReferenceBinding binding = BottomSheetRfiReferenceBinding.bind(contentView);
        setContentView(dialog, binding.getRoot());

        // Reference types: 0 = attachments, 1 = snapshots, 2 = photos
        binding.attachments.setOnClickListener(view -> {
            referenceTypeClicked(0);
            // Dismissed after forwarding the choice so the sheet closes whichever option was
            // tapped.
            dismiss();
        });

        binding.snapshots.setOnClickListener(view -> {
            referenceTypeClicked(1);
            dismiss();
        });

        binding.photos.setOnClickListener(view -> {
            referenceTypeClicked(2);
            dismiss();
        });
    }
}
