/*
 * Stores the chosen keyboard background position as an int under key "img" in the private
 * "backpref" preferences file, and the getter reads it back.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardSetting;

import android.content.Context;
import android.content.SharedPreferences;

public class BackGroundPrefrences {

    private static String PrefrenceName="backpref";

    /**
     * apply() updates the in-memory value at once and writes to disk later.
     */
    public static void setImgPositionCategory(Context context,int position){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("img",position);
        editor.apply();
    }

    /**
     * Returns 1 when nothing has been saved yet, so the first background counts as the selected
     * one by default.
     */
    public static int getImgPositionCategory(Context context){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        return pref.getInt("img",1);
    }
}
