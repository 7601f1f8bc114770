/*
 * Compares two renders of the same tile and paints three regions into a new ARGB_8888 bitmap. The
 * regions are where both renders have content, where only the old one has it, and where only the
 * new one has it. Each input comes from its own RenderBitmapCloserFactory, and both inputs are
 * released when the try block exits, after all drawing is done. showBottom and showTop choose
 * which Paint is used for each region on later render calls.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SweepGradient;

public class DiffTileRenderer implements TileRenderer {

  private final Paint oldColorPaint = new Paint();
  private final Paint newColorPaint = new Paint();
  private final Paint blackPaint = new Paint();
  private final Paint lighterPaint = new Paint();
  /**
   * Each renderer is wrapped in a factory that hands out Closer objects, so the input bitmaps are
   * released together with the try block in render.
   */
  private final RenderBitmapCloserFactory oldRenderFactory;
  private final RenderBitmapCloserFactory newRenderFactory;
  private boolean showBottom = true;
  private boolean showTop = true;

  public DiffTileRenderer(TileRenderer oldRenderer, int oldColorInt, TileRenderer newRenderer, int newColorInt) {
    oldRenderFactory = new RenderBitmapCloserFactory(oldRenderer);
    newRenderFactory = new RenderBitmapCloserFactory(newRenderer);
    oldColorPaint.setColor(oldColorInt);
    newColorPaint.setColor(newColorInt);
    blackPaint.setColor(Color.BLACK);
    lighterPaint.setColor(Color.LTGRAY);
  }


  @Override
  public Bitmap render(int x, int y, int zoom, int width, int height) {
    // The result is created outside the try block, so it survives when the input bitmaps are
    // released.
    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);

    try(Closer<Bitmap>  oldMan = oldRenderFactory.obtain(x,y,zoom, width, height);
        Closer<Bitmap> newMan = newRenderFactory.obtain(x,y,zoom, width, height)) {
      Bitmap oldBitmap = oldMan.closeable;
      Bitmap newBitmap = newMan.closeable;

      Shader oldShader;
      if (oldBitmap != null) {
        oldShader = new BitmapShader(oldBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      } else {
        // A sweep gradient from transparent to transparent acts as an empty shader, so a missing
        // tile counts as having no content. For example, if oldBitmap is null, everything in
        // newBitmap ends up in the added region.
        oldShader = new SweepGradient(0, 0, Color.TRANSPARENT, Color.TRANSPARENT);
      }
      Shader newShader;
      if (newBitmap != null){
        newShader = new BitmapShader(newBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      } else {
        newShader = new SweepGradient(0, 0, Color.TRANSPARENT, Color.TRANSPARENT);
      }

      // In each ComposeShader, the first shader is the destination and the second is the source.
      // Here, SRC_IN keeps the new pixels only where the old tile has alpha.
      Shader matchShader = new ComposeShader(oldShader, newShader, PorterDuff.Mode.SRC_IN);
      // DST_IN keeps the old pixels only where the new tile has alpha.
      Shader combinedBitmapShader = new ComposeShader(oldShader, newShader, PorterDuff.Mode.DST_IN);

      // DARKEN combines both one-sided matches, and the result is non-transparent only where both
      // tiles have content.
      Shader overlapAreaShader = new ComposeShader(combinedBitmapShader, matchShader, PorterDuff.Mode.DARKEN);

      // DST_OUT keeps the old content where the new tile is empty, and then removes the overlap
      // area, which leaves only what is in the old tile alone.
      Shader removedShader = new ComposeShader(
          new ComposeShader(oldShader, newShader, PorterDuff.Mode.DST_OUT),
          overlapAreaShader, PorterDuff.Mode.DST_OUT);
      // SRC_OUT keeps the new content where the old tile is empty, and then removes the overlap,
      // which leaves only what is in the new tile alone.
      Shader addedShader = new ComposeShader(
          new ComposeShader(oldShader, newShader, PorterDuff.Mode.SRC_OUT),
          overlapAreaShader, PorterDuff.Mode.DST_OUT);

      Paint bottomPaint;
      Paint removedPaint;
      Paint addedPaint;
      // The branches work out as follows. With both shown, the layers use black, old and new. With
      // bottom only, they use old, old and light gray. With top only, they use new, light gray and
      // new. With neither shown, all three use light gray.
      if (showBottom && showTop) {
        // Copies are made so that setShader below never changes the template paints kept in the
        // fields.
        bottomPaint = new Paint(blackPaint);
        removedPaint = new Paint(oldColorPaint);
        addedPaint = new Paint(newColorPaint);
      } else {
        bottomPaint = new Paint(showBottom ? oldColorPaint : showTop ? newColorPaint : lighterPaint);
        removedPaint = new Paint(showBottom ? oldColorPaint : lighterPaint);
        addedPaint = new Paint(showTop ? newColorPaint : lighterPaint);
      }

      bottomPaint.setShader(overlapAreaShader);
      // Each layer fills the whole tile, and its shader limits where content actually appears. The
      // overlap is drawn first, then the removed area, then the added area.
      canvas.drawRect(0, 0, width, height, bottomPaint);

      removedPaint.setShader(removedShader);
      canvas.drawRect(0, 0, width, height, removedPaint);

      addedPaint.setShader(addedShader);
      canvas.drawRect(0, 0, width, height, addedPaint);
    }

      return result;
  }

  @Override
  public void recycle(Bitmap bitmap) {
    bitmap.recycle();
  }

  @Override
  public Bitmap.Config getBitmapConfig() {
    return Bitmap.Config.ARGB_8888;
  }

  /**
   * The flag is read only when render runs, so a change affects tiles rendered from then on.
   */
  public void showBottom(boolean show) {
    this.showBottom = show;
  }

  public void showTop(boolean show) {
    this.showTop = show;
  }
}
