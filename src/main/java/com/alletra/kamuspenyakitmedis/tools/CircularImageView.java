/*
 * Keeps an image child and a centred text child in one frame; each setter fills one of them, hides
 * the other and paints a new oval background in the given colour.
 */
package com.alletra.kamuspenyakitmedis.tools;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Round badge that shows either a text or an image on a coloured circle. */
public class CircularImageView extends FrameLayout {
    private final ImageView imageView;
    private final TextView textView;

    /**
     * This two-argument constructor is the one used when the view is inflated from a layout; the
     * text is added last so it draws above the image.
     */
    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(textView);
    }

    /**
     * Exposes the text child so callers can style it or check its visibility.
     */
    public TextView getTextView() {
        return textView;
    }

    public void setTextAndBackgroundColor(String text, int backgroundColor) {
        textView.setText(text);
        show(textView, imageView, backgroundColor);
    }

    public void setImageResource(int resId, int backgroundColor) {
        imageView.setImageResource(resId);
        show(imageView, textView, backgroundColor);
    }

    /**
     * GONE makes the unused child take no space; a new oval drawable is made on every call rather
     * than recolouring the old one.
     */
    private void show(View shown, View hidden, int color) {
        shown.setVisibility(VISIBLE);
        hidden.setVisibility(GONE);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackgroundDrawable(circle);
    }
}
