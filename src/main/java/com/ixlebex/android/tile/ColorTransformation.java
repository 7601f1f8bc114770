/*
 * A Picasso Transformation that redraws a bitmap through a colour matrix. Darker source pixels
 * become opaque pixels of one fixed colour, and lighter pixels become transparent.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

import java.util.Arrays;

public class ColorTransformation implements Transformation {

  /**
   * The alpha row gives 255 minus a weighted sum of R, G and B, so white gives 0 (transparent) and
   * black gives 255 (opaque). The RGB rows are zero and get their offsets later in createPaint.
   */
  private final static float[] ALPHA = {
      0, 0, 0, 0, 0,
      0, 0, 0, 0, 0,
      0, 0, 0, 0, 0,
      -.213f, -.715f, -.072f, 0, 0xff
  };
  /**
   * This matrix leaves RGB unchanged and maps alpha to 2.5*alpha-100, clamped to the range 0 to
   * 255. Alpha 40 or below becomes 0, and alpha 142 or above becomes 255.
   */
  private final static float[] SHARPEN = {
      1, 0, 0, 0, 0,
      0, 1, 0, 0, 0,
      0, 0, 1, 0, 0,
      0, 0, 0, 2.5f, -100
  };

  private final Paint paint;
  private final Bitmap.Config config;

  public ColorTransformation(int colorInt, Bitmap.Config destinationBitmapConfig) {
    this.config = destinationBitmapConfig;
    paint = createPaint(colorInt);
  }

  @Override
  public Bitmap transform(Bitmap source) {
    if (source == null || source.isRecycled()) {
      return null;
    }
    final int sourceWidth = source.getWidth();
    final int sourceHeight = source.getHeight();
    // The result has the same size as the source but uses the configured format, and the source is
    // drawn onto it through the colour filter.
    Bitmap result = Bitmap.createBitmap(sourceWidth, sourceHeight, this.config);
    Canvas canvas = new Canvas(result);
    canvas.drawBitmap(source, 0, 0, paint);
    return result;
  }

  private static Paint createPaint(int color) {
    // The static array is copied because writing into ALPHA itself would change the colour for
    // every later instance.
    float[] colorTransform = Arrays.copyOf(ALPHA, ALPHA.length);

    // Indices 4, 9 and 14 are the constant terms of the R, G and B rows, so every output pixel
    // gets the colour's RGB whatever the source was.
    colorTransform[4] = Color.red(color);
    colorTransform[9] = Color.green(color);
    colorTransform[14] = Color.blue(color);

    ColorMatrix alpha = new ColorMatrix();
    // With postConcat, the colour matrix is applied first and SHARPEN second, so the threshold
    // works on the alpha computed from the brightness of the source.
    alpha.postConcat(new ColorMatrix(colorTransform));
    alpha.postConcat(new ColorMatrix(SHARPEN));

    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(alpha));
    return paint;
  }

  @Override
  public String key() {
    return ColorTransformation.class.getName(); // todo: could add some parameters here
  }

  public Bitmap.Config getConfig() {
    return this.config;
  }

}
