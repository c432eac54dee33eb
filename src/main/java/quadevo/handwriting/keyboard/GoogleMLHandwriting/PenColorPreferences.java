package quadevo.handwriting.keyboard.GoogleMLHandwriting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class PenColorPreferences {

    /**
     * This file holds only the "color" key: the pen colour as the decimal form of its ARGB int.
     */
    private static String PrefrenceName="penpref";

    public static void setPenColor(Context context, String color){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("color",color);
        editor.apply();
    }

    /**
     * The pen is black until a colour has been chosen.
     */
    public static int getPenColor(Context context){
        SharedPreferences pref = context.getSharedPreferences(PrefrenceName, Context.MODE_PRIVATE);
        return Integer.parseInt(pref.getString("color",String.valueOf(Color.BLACK)));
    }
}
