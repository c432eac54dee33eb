/*
 * Saves and reads one string under key "code" in the private "languageCode" preferences file.
 * SelectLanguageActivity writes the language tag of each spinner entry that has a tag here.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardInput;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageCodePreferences {
    private static final String PreferencesName = "languageCode";

    public static void setPreferences(Context context, String val) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString("code", val);
        editor.apply();
    }


    public static String getPreferences(Context context) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        // An unset key yields the literal text "null", not a Java null.
        return perf.getString("code", "null");
    }
}
