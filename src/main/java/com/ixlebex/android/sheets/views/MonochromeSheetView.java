/*
 * Tints sheet rendering with one color. The constructor reads sheetColor from the XML attributes,
 * defaulting to black, into a single ColorTransformation. That transformation then wraps both the
 * full-resolution tile renderer and the Picasso thumbnail request. Tiles are rendered over white
 * before the transformation applies, and the parent's underlying low-res thumbnail is switched off
 * at construction.
 */
package com.ixlebex.android.sheets.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;

import com.ixlebex.android.R;
import com.ixlebex.android.tile.Closer;
import com.ixlebex.android.tile.ColorTransformation;
import com.ixlebex.android.tile.ColorTransformedTileRenderer;
import com.ixlebex.android.tile.TileRenderer;
import com.squareup.picasso.RequestCreator;

import java.io.File;

@SuppressWarnings("WeakerAccess")
public class MonochromeSheetView extends SheetView2 {

    private final ColorTransformation transformation;

    public MonochromeSheetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Closer recycles the TypedArray when the try block exits, even if reading the color
        // throws.
        try (Closer<TypedArray> closer = new Closer<>(
                context.obtainStyledAttributes(attributeSet, R.styleable.MonochromeSheetView),
                TypedArray::recycle
        )) {
            int sheetColor = closer.closeable.getColor(R.styleable.MonochromeSheetView_sheetColor, Color.BLACK);

            transformation = new ColorTransformation(sheetColor, Bitmap.Config.ARGB_8888);
        }

        // With this off, the parent's displayThumbnail loads nothing, so loadThumbnail below only
        // matters if it is re-enabled later.
        setUnderlyingLowResEnabled(false);
    }

    @Override
    TileRenderer obtainRenderer(File file) {
        // Renders over white instead of the view's background color, then passes every tile
        // through the shared transformation.
        return new ColorTransformedTileRenderer(super.obtainRenderer(file, Color.WHITE), transformation);
    }

    @Override
    protected RequestCreator loadThumbnail(File file) {
        return picasso.load(file).transform(transformation);
    }

}
