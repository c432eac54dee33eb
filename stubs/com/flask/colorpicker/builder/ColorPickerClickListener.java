// Stand-in for the colour-picker library com.flask.colorpicker (not served here): a small working
// picker that offers evenly spread hues as swatches to tap.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
