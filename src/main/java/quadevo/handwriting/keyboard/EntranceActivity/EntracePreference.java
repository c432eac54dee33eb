/*
 * Stores and reads one boolean under key "enter" in the private "enterpref" preferences file.
 * setEnterPref commits through apply, which writes to disk asynchronously, and getenterPref
 * returns false until some value has been written.
 */
package quadevo.handwriting.keyboard.EntranceActivity;

import android.content.Context;
import android.content.SharedPreferences;

public class EntracePreference {
    private static String PrefrenceName = "enterpref";

    public static void setEnterPref(Context context, boolean isFirst) {
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("enter", isFirst);
        editor.apply();
    }

    public static boolean getenterPref(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        return pref.getBoolean("enter", false);
    }

}
