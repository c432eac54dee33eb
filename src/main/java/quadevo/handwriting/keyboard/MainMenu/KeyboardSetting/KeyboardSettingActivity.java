/*
 * Settings screen that shows a native ad, flips the sound flag stored by SoundUtils from a button,
 * and opens the background picker when a card is tapped. What Back does depends on the "settingk"
 * extra of the intent that launched it.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;

import quadevo.handwriting.keyboard.R;
import quadevo.handwriting.keyboard.ads.AdmobMediaton;

public class KeyboardSettingActivity extends AppCompatActivity {
    CardView backgroundCardView;
    private AdView mAdView;
    Button sound_button_keyboardsetting;
    /**
     * Starts as "settingapp". onCreate replaces it with the "settingk" string extra whenever the
     * intent carries any extras, and onBackPressed reads it.
     */
    String value="settingapp";

    void initNative(){
        AdmobMediaton.show_mediation_NativeAd(KeyboardSettingActivity.this,findViewById(R.id.native_enable));
    }
    @Override
    public void onBackPressed() {
        // When launched with "settingk" set to that same string, Back finishes this activity and
        // every activity below it in the same task. Otherwise the normal Back handling runs.
        if (value.equals("settingk")){
            finish();
            finishAffinity();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_setting);
        initNative();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        try {
            if (getIntent().getExtras() != null) {
                value = getIntent().getStringExtra("settingk");
            } else if (value.equals("settingapp")) {
                value = "settingapp";
            }
        }catch (Exception e){}

        backgroundCardView = findViewById(R.id.three);
        sound_button_keyboardsetting = findViewById(R.id.sound_button_keyboardsetting);
        sound_button_keyboardsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the stored flag and sets the label to the action the next tap will
                // perform. A stored true becomes false and the button reads "ENABLE"; a stored
                // false becomes true and it reads "DISABLE".
                if (SoundUtils.getSelectedCategory(getApplicationContext())){
                    SoundUtils.setSelectCategory(getApplicationContext(),false);
                    sound_button_keyboardsetting.setText("ENABLE");
                }
                else if (!SoundUtils.getSelectedCategory(getApplicationContext())){
                    SoundUtils.setSelectCategory(getApplicationContext(),true);
                    sound_button_keyboardsetting.setText("DISABLE");
                }

            }
        });


        backgroundCardView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Opens the background picker, which reads and writes its choice through
               // BackGroundPrefrences.
               Intent intent=new Intent(KeyboardSettingActivity.this, SelectKeyboardBackGround.class);
               startActivity(intent);

           }
       });
    }

    public void backpress_keyboardsetting(View view) {
        finish();
    }
}
