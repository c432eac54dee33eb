/*
 * Saves and reads one string under key "value" in the private "downloadlanguage" preferences file.
 * SelectLanguageActivity keeps the text of the downloaded spinner entry there and compares it with
 * the current selection.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardInput;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckDownloadLanguage {
    private static final String PreferencesName = "downloadlanguage";

    public static void setPreferences(Context context, String val) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString("value", val);
        editor.apply();
    }

    public static String getPreferences(Context context) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        // An unset key yields the literal text "null", not a Java null.
        return perf.getString("value", "null");
    }
}
