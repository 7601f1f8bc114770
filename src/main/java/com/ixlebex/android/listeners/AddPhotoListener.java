/*
 * Shows a chooser dialog for adding a photo, using the add_photo string array, for the screen
 * behind IAddPhotoAction. Index 0 takes a photo and index 1 picks an existing one. On devices
 * without a camera only the second entry is shown, and the tapped index is shifted up by one, so
 * the switch always works with the full array's indices.
 */
package com.ixlebex.android.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.ixlebex.android.R;
import com.ixlebex.android.helpers.ImageHelper;
import com.ixlebex.android.interfaces.IAddPhotoAction;

public class AddPhotoListener implements View.OnClickListener 
{
    private IAddPhotoAction mIAddPhotoAction;
    
    public AddPhotoListener(IAddPhotoAction iAddPhotoAction)
    {
        mIAddPhotoAction = iAddPhotoAction;
    }
    
    @Override
    public void onClick(View view)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                mIAddPhotoAction.getActivity());
        String[] itemsArray = mIAddPhotoAction.getActivity().getResources().
                getStringArray(R.array.add_photo);

 
        // Only index 1 is kept, so the add_photo array must have the camera option at 0 and the
        // choose option at 1.
        if (!ImageHelper.hasCamera(mIAddPhotoAction.getActivity())) {
            itemsArray = new String[] {
                itemsArray[1]
            };
        }

        builder.setItems(itemsArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                if (!ImageHelper.hasCamera(mIAddPhotoAction.getActivity())) {
                    // With a single item shown, a tap on 0 becomes 1, which means choose photo.
                    which++;
                }
                switch (which) {
                    case 0:
                        ImageHelper.takePhoto(mIAddPhotoAction.getActivity());
                        // Each branch calls builder.show(), which builds and shows another dialog
                        // from the same builder, and then dismisses that dialog at once.
                        final Dialog dialog = builder.show();
                        dialog.dismiss();
                        break;
                    case 1:
                        ImageHelper.choosePhoto(mIAddPhotoAction.getActivity());
                        final Dialog dialog2 = builder.show();
                        dialog2.dismiss();
                        break;
                    default:
                        final Dialog dialog3 = builder.show();
                        dialog3.dismiss();
                        break;
                }
            }
        });

        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int whichButton) {
                        dialog.dismiss();
                    }
                });

        // The builder is rebuilt on every click, so the camera check and the item list are
        // evaluated fresh each time.
        builder.show();
    }
}
