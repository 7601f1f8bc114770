/*
 * Feeds a grid of thumbnails for one photo annotation, whose photos list holds photo-document
 * uids. Positions are reversed so the last uid in the list shows first. Each document is fetched
 * from CacheHelper on demand, and Picasso loads its cached thumbnail file into a square,
 * center-cropped ImageView. notifyDataSetChanged first reloads the annotation from the cache by
 * uid, so a refresh picks up newly cached photos. Tapping a thumbnail opens PhotoDetailActivity
 * with the annotation uid and the tapped position.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.PhotoDetailActivity;
import com.ixlebex.android.annotations.Photo;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.Nullable;

public class PhotoAdapter extends BaseAdapter {

  public static String TAG = PhotoAdapter.class.getSimpleName();

  private Context mContext;

  private Photo mPhoto;

  public PhotoAdapter(Context context, Photo photo) {
    mContext = context;
    mPhoto = photo;
  }

  @Override
  public int getCount() {
    return mPhoto.photos.size();
  }

  @Override
  public Object getItem(int position) {
    //we display photos starting from newest on the top
    position = mPhoto.photos.size() - 1 - position;
    // Example: with 5 uids, display position 0 reads index 4 and display position 4 reads index 0.
    String photoDocUid = mPhoto.photos.get(position);
    return CacheHelper.getPhotoDoc(photoDocUid, mContext);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public void notifyDataSetChanged() {
    // Replacing mPhoto before the base call makes getCount and getItem use the reloaded uid list
    // when the grid redraws. The cast assumes the cached annotation for this uid is a Photo.
    mPhoto = (Photo) CacheHelper.getAnnotation(mPhoto.uid, mContext);
    super.notifyDataSetChanged();
  }

  @Override
  @Nullable
  public View getView(int photoDocIndex, View convertView, ViewGroup parent) {
    ImageView imageView = null;
    if(convertView == null){
      imageView = new ImageView(mContext);
      Resources res = mContext.getResources();
      // Width and height both come from photo_column_width, so every new cell is square.
      int photoColumnDim = (int)res.getDimension(R.dimen.photo_column_width);
      AbsListView.LayoutParams lp = new AbsListView.LayoutParams(photoColumnDim, photoColumnDim);
      imageView.setLayoutParams(lp);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      int gridPadding = (int)res.getDimension(R.dimen.photo_grid_padding);
      imageView.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
    } else {
      imageView = (ImageView) convertView;
    }

    PhotoDoc photoDoc = (PhotoDoc)getItem(photoDocIndex);
    if (photoDoc != null){
      final Picasso picasso = Picasso.with(mContext);
      picasso.load(photoDoc.getCachedThumbFile(mContext)).error(R.drawable.annotation_x).noFade().fit().into(imageView);
      // The listener keeps the display position, not the list index, so the detail screen receives
      // the newest-first index.
      imageView.setOnClickListener(new ViewPhotoDetailListener(photoDoc, photoDocIndex));
    }else{
      Log.e(TAG, "photoDoc null");
    }

    return imageView;
  }

  public class ViewPhotoDetailListener implements View.OnClickListener{
    private PhotoDoc mPhotoDoc;
    private int mPosition;

    public ViewPhotoDetailListener(PhotoDoc photoDoc, int position){
      mPhotoDoc = photoDoc;
      mPosition = position;
    }

    @Override
    public void onClick(View view){
      Intent intent = new Intent(mContext, PhotoDetailActivity.class);
      intent.putExtra("photoAnnUid", mPhotoDoc.annotation);
      intent.putExtra("photoDocIndex", mPosition);
      // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    }
  }

}
