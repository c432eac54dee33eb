// Stand-in for the colour-picker library com.flask.colorpicker (not served here): a small working
// picker that offers evenly spread hues as swatches to tap.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** A row of density swatches, hues spread evenly round the colour wheel; the tapped one is chosen. */
public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final Integer[] colors;
    private int selectedColor;

    public ColorPickerView(Context context, int density, OnColorSelectedListener listener) {
        super(context);
        colors = new Integer[density];
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(colors[i]);
            swatch.setTag(colors[i]);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(v);
                    if (listener != null) {
                        listener.onColorSelected(selectedColor);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, height, 1f));
        }
        select(getChildAt(0));
    }

    /** The chosen swatch shows at full strength, the others faded. */
    private void select(View swatch) {
        selectedColor = (Integer) swatch.getTag();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(getChildAt(i) == swatch ? 1f : 0.4f);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
