// Stand-in for Broccoli (me.samlss.broccoli): shows placeholder drawables over views while their content loads, then puts the views back.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Broccoli {

    private final List<Placeholder> placeholders = new ArrayList<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        placeholders.add(new Placeholder(parameter));
        return this;
    }

    public Broccoli addPlaceholders(PlaceholderParameter... parameters) {
        for (PlaceholderParameter parameter : parameters) {
            addPlaceholder(parameter);
        }
        return this;
    }

    /** Covers every added view with its placeholder. */
    public void show() {
        for (Placeholder placeholder : placeholders) {
            placeholder.show();
        }
    }

    /** Puts the views back as they were; the placeholders stay added and show() brings them back. */
    public void clearAllPlaceholders() {
        for (Placeholder placeholder : placeholders) {
            placeholder.hide();
        }
    }

    /** Puts the views back as they were and forgets the placeholders. */
    public void removeAllPlaceholders() {
        clearAllPlaceholders();
        placeholders.clear();
    }

    /**
     * While shown, the view's background is the placeholder drawable and its own content
     * (text, image) is made invisible; hide() restores what was saved.
     */
    private static class Placeholder {
        private final PlaceholderParameter parameter;
        private boolean shown;
        private Drawable savedBackground;
        private ColorStateList savedTextColors;
        private ColorStateList savedHintColors;
        private int savedImageAlpha;

        Placeholder(PlaceholderParameter parameter) {
            this.parameter = parameter;
        }

        void show() {
            if (shown) {
                return;
            }
            shown = true;
            View view = parameter.getView();
            Drawable drawable = parameter.getDrawable();
            savedBackground = view.getBackground();
            ViewCompat.setBackground(view, drawable);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                savedTextColors = textView.getTextColors();
                savedHintColors = textView.getHintTextColors();
                textView.setTextColor(Color.TRANSPARENT);
                textView.setHintTextColor(Color.TRANSPARENT);
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                savedImageAlpha = imageView.getImageAlpha();
                imageView.setImageAlpha(0);
            }
            if (drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) drawable).startAnimation();
            }
        }

        void hide() {
            if (!shown) {
                return;
            }
            shown = false;
            View view = parameter.getView();
            Drawable drawable = parameter.getDrawable();
            if (drawable instanceof BroccoliGradientDrawable) {
                ((BroccoliGradientDrawable) drawable).stopAnimation();
            }
            ViewCompat.setBackground(view, savedBackground);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(savedTextColors);
                textView.setHintTextColor(savedHintColors);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageAlpha(savedImageAlpha);
            }
            savedBackground = null;
            savedTextColors = null;
            savedHintColors = null;
        }
    }
}
