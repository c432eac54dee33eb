/*
 * Persists an int progress under key "seekbar" in the private "seekbarUtils" preferences file. The
 * setter writes with apply() and the getter reads the value back.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardSetting;

import android.content.Context;
import android.content.SharedPreferences;

public class SeekBarUtils {

    private static String PrefrenceName="seekbarUtils";

    public static void setProgressCategory(Context context, int progress){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("seekbar",progress);
        editor.apply();
    }

    /**
     * Returns 0 when no value has been saved yet.
     */
    public static int getProgressCategory(Context context){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        return pref.getInt("seekbar",0);
    }
}
