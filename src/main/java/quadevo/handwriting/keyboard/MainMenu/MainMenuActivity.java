/*
 * Home screen that wires each menu card to start its own screen. The menu is not finished, so Back
 * from any of those screens returns here.
 */
package quadevo.handwriting.keyboard.MainMenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.DigitalInkMainActivity;
import quadevo.handwriting.keyboard.MainMenu.DrawerActivities.AboutApp;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.KeyboardSettingActivity;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.SavedItems;
import quadevo.handwriting.keyboard.R;

/**
 * The app's home: one card per screen.
 */
public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Sets the process-wide default to light mode, which also applies to the activities opened
        // from here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        opens(R.id.menu_handwriting, DigitalInkMainActivity.class);
        opens(R.id.menu_language, SelectLanguageActivity.class);
        opens(R.id.menu_keyboard_setting, KeyboardSettingActivity.class);
        opens(R.id.menu_saved_items, SavedItems.class);
        opens(R.id.menu_about, AboutApp.class);
    }

    /**
     * Looks the card up by id and starts the given activity class on click. The id must exist in
     * activity_main_menu, because findViewById returns null for an id that the layout lacks.
     */
    private void opens(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, screen));
            }
        });
    }
}
