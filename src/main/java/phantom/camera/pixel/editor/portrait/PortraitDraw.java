/*
 * Setters store the photo, its ratio, the frame bitmap, the requested size and two gradient colour
 * pairs, then invalidate, and onDraw paints each frame from them. It draws the outside gradient
 * first, then tints the frame bitmap's opaque shape with the inner gradient in an offscreen layer,
 * then draws the person centred. The resized person bitmap is cached in person. It is rebuilt only
 * when a setter has cleared it or its size no longer fits, and each rebuild reports the new size
 * to the listener.
 */
package phantom.camera.pixel.editor.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a portrait: the outside gradient over the whole view, the portrait frame's shape filled
 * with the inner gradient, and the cut-out person on top, fitted by its ratio.
 */
public class PortraitDraw extends View {

    public interface PortraitInterface {
        /**
         * Called from onDraw each time the person bitmap is rebuilt, with the height first and
         * then the width.
         */
        void updateSize(int startSizeHeight, int startSizeWidth);

        void randomColorPortrait();
    }

    private final BitmapUtils bitmapUtils = new BitmapUtils();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PortraitInterface portraitListener;
    /**
     * Width over height of the person; onDraw fits it by comparing it with the drawing area's own
     * width over height.
     */
    private float ratio = 1f;
    /**
     * Zero or less means the view's own width or height is used; a larger value is capped at the
     * view's size.
     */
    private float sizeWidth, sizeHeight;
    private Bitmap bitmapOrigin, person, portraitBitmap;
    private int[] outside = {Color.WHITE, Color.WHITE};
    private int[] inner = {Color.BLACK, Color.BLACK};
    private int rotateOutside = 90, rotateInner = 90;

    public PortraitDraw(Context context) {
        super(context);
    }

    public PortraitDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Clearing the cache makes the next onDraw resize the person again and report the new
        // size.
        person = null;
        invalidate();
    }

    public void setPortraitListener(PortraitInterface listener) {
        portraitListener = listener;
    }

    public void setBitmapOrigin(Bitmap bitmap) {
        bitmapOrigin = bitmap;
        person = null;
        invalidate();
    }

    public void setSizeView(float width, float height) {
        sizeWidth = width;
        sizeHeight = height;
        person = null;
        invalidate();
    }

    public void setPortraitBitmap(Bitmap bitmap) {
        portraitBitmap = bitmap;
        invalidate();
    }

    public void setColorPortrait(String startOutside, String endOutside, int rotateOutside,
                                 String startInner, String endInner, int rotateInner) {
        // Color.parseColor throws IllegalArgumentException on a string it can't read; outside is
        // assigned before inner is parsed, so a bad inner colour leaves the new outside pair in
        // place.
        outside = new int[]{Color.parseColor(startOutside), Color.parseColor(endOutside)};
        inner = new int[]{Color.parseColor(startInner), Color.parseColor(endInner)};
        this.rotateOutside = rotateOutside;
        this.rotateInner = rotateInner;
        invalidate();
    }

    /** 90 runs top to bottom, 45 top-left to bottom-right, 180 bottom to top. */
    private static LinearGradient gradient(int[] colors, int rotate, int w, int h) {
        // Any rotate other than 45 or 180 falls through to the vertical gradient below.
        if (rotate == 45) {
            return new LinearGradient(0, 0, w, h, colors[0], colors[1], Shader.TileMode.CLAMP);
        } else if (rotate == 180) {
            return new LinearGradient(0, h, 0, 0, colors[0], colors[1], Shader.TileMode.CLAMP);
        }
        return new LinearGradient(0, 0, 0, h, colors[0], colors[1], Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: sizeWidth 800 in a view 720 wide draws 720 wide, and sizeWidth 0 also draws the
        // full 720.
        int w = sizeWidth > 0 ? Math.min((int) sizeWidth, getWidth()) : getWidth();
        int h = sizeHeight > 0 ? Math.min((int) sizeHeight, getHeight()) : getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        paint.setShader(gradient(outside, rotateOutside, w, h));
        canvas.drawRect(0, 0, w, h, paint);
        // Cleared so that the bitmap draws below, which reuse paint, carry no gradient.
        paint.setShader(null);

        if (portraitBitmap != null) {
            // The layer confines the SRC_IN step to the frame: drawn straight on the canvas,
            // SRC_IN would keep the gradient wherever the opaque outside rectangle lies, covering
            // all of it.
            int layer = canvas.saveLayer(0, 0, w, h, null);
            canvas.drawBitmap(portraitBitmap, null, new Rect(0, 0, w, h), paint);
            maskPaint.setShader(gradient(inner, rotateInner, w, h));
            // SRC_IN keeps the gradient only where the frame bitmap, stretched to w by h, already
            // has alpha, so its shape is filled with the inner gradient.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawRect(0, 0, w, h, maskPaint);
            canvas.restoreToCount(layer);
        }

        if (bitmapOrigin != null) {
            // A person relatively wider than the area takes the full width, else the full height.
            // Example: in a 1000 by 500 area (ratio 2), ratio 4 gives 1000 by 250 and ratio 1
            // gives 500 by 500.
            int personWidth = ratio >= (float) w / h ? w : Math.round(h * ratio);
            int personHeight = ratio >= (float) w / h ? Math.round(w / ratio) : h;
            if (person == null || person.getWidth() != personWidth || person.getHeight() != personHeight) {
                person = bitmapUtils.getResizedBitmap(bitmapOrigin, personHeight, personWidth);
                if (portraitListener != null) {
                    portraitListener.updateSize(personHeight, personWidth);
                }
            }
            // Centres the person: 1000 by 250 inside 1000 by 500 is drawn at (0, 125), and 500 by
            // 500 at (250, 0).
            canvas.drawBitmap(person, (w - personWidth) / 2f, (h - personHeight) / 2f, paint);
        }
    }
}
