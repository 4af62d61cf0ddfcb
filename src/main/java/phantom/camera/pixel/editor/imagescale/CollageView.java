package phantom.camera.pixel.editor.imagescale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image layer that images are loaded into and that a touch listener can move.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListenerCustom(OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
