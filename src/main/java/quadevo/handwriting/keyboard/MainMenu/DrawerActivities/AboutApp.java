/*
 * Shows the about screen from its layout and sets the app-wide default night mode to off, so the
 * light theme is used.
 */
package quadevo.handwriting.keyboard.MainMenu.DrawerActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import quadevo.handwriting.keyboard.R;

public class AboutApp extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app2);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
