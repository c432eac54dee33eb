/*
 * Saves and reads one int under key "value" in the private "spinnerValue" preferences file. Reads
 * return 0 until something is stored, so a stored 0 looks the same as no value.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardInput;

import android.content.Context;
import android.content.SharedPreferences;

public class spinnerValue {

    private static final String PreferencesName = "spinnerValue";

    public static void setPreferences(Context context, int val) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putInt("value", val);
        editor.apply();
    }

    public static int getPreferences(Context context) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        return perf.getInt("value", 0);
    }
}
