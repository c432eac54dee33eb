/*
 * Saves and reads one string under key "lanName" in the private "languagePreferences" preferences
 * file. SelectLanguageActivity stores the name of the entry it last started downloading here.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardInput;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguageNamePreferences {
    private static final String PreferencesName = "languagePreferences";

    public static void setPreferences(Context context, String val) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putString("lanName", val);
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }


    public static String getPreferences(Context context) {
        SharedPreferences perf = context.getSharedPreferences(PreferencesName, Context.MODE_PRIVATE);
        // Until a name is saved, this returns the literal text "null", which the activity then
        // displays.
        return perf.getString("lanName", "null");
    }

}
