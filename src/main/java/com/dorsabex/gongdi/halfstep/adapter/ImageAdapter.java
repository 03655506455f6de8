/*
 * Supplies a Gallery with three rounded colour cards, one for each entry of CARD_COLORS. getView
 * reuses the ImageView it is given, draws a fresh GradientDrawable each time, and shrinks and
 * fades every card except the one at selectItem. setSelectItem alone does not notify the Gallery,
 * so the highlight changes only when views are redrawn.
 */
package com.dorsabex.gongdi.halfstep.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorsabex.gongdi.halfstep.R;

/**
 * 购买会员: the membership cards of the gallery. The selected card is shown full size, the others
 * smaller and faded.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * Colour resource ids; the array length sets the card count, and a position indexes straight
     * into it.
     */
    private static final int[] CARD_COLORS = {R.color.blue, R.color.red, R.color.text_main};

    private final Context context;
    /**
     * Defaults to 0, so the first card is highlighted until setSelectItem is called.
     */
    private int selectItem;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return CARD_COLORS.length;
    }

    @Override
    public Object getItem(int position) {
        return CARD_COLORS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        float density = context.getResources().getDisplayMetrics().density;
        if (imageView == null) {
            imageView = new ImageView(context);
            // Cards are 260 by 150 dp, converted to pixels with density; for example, at density 2
            // a card is 520 by 300 px.
            imageView.setLayoutParams(new Gallery.LayoutParams((int) (260 * density), (int) (150 * density)));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(10 * density);
        card.setColor(ContextCompat.getColor(context, CARD_COLORS[position]));
        imageView.setImageDrawable(card);
        // The selected card is full size and opaque; every other card is 85% size at half alpha.
        float scale = position == selectItem ? 1f : 0.85f;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        imageView.setAlpha(position == selectItem ? 1f : 0.5f);
        return imageView;
    }
}
