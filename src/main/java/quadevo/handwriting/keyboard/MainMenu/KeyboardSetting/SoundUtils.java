/*
 * Persists a boolean flag under key "sound" in the private "soundpref" preferences file.
 * KeyboardSettingActivity flips the flag through these two methods.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardSetting;

import android.content.Context;
import android.content.SharedPreferences;

public class SoundUtils {

    private static String PrefrenceName="soundpref";

    public static void setSelectCategory(Context context,boolean sound){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("sound",sound);
        editor.apply();

    }

    /**
     * Returns false until a value has been saved.
     */
    public static boolean getSelectedCategory(Context context){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        return pref.getBoolean("sound",false);
    }

}
