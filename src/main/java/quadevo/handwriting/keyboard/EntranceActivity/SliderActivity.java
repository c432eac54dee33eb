/*
 * Guides the user through two steps: switching on this app's input method in system settings, then
 * choosing it in the system input method picker. Step one types a message, reveals the enable
 * button after a delay, and opening settings reveals Skip, which calls selectKeyboard for step
 * two. Step two's button opens the picker only if isInputEnabled finds this package, then reveals
 * Back and Finish. Finish records the flag in EntracePreference, starts GifActivity and closes
 * this screen, while Back calls backButton to return to step one.
 */
package quadevo.handwriting.keyboard.EntranceActivity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import quadevo.handwriting.keyboard.R;
import quadevo.handwriting.keyboard.ads.AdmobMediaton;

import java.util.List;

public class SliderActivity extends AppCompatActivity {
    private Button btn_skip, btn_enablesetting, btn_inputmethod, btn_finish, btn_back;
    private  TypeWriter typeWriter;
    public static int counter, counter2=0;
    ImageView firstimg, secimg;

    void initNative(){
        RelativeLayout adLayout = findViewById(R.id.slider_native);
        AdmobMediaton.show_mediation_NativeAd(this, adLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        // This sets the night mode for the whole app, not only this activity.
        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
        // init has to run first, because enableKeyboard and every listener below dereference the
        // fields it fills.
        init();
        enableKeyboard();
        //Enable keyboard in slider activity
        btn_enablesetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system screen where input methods are switched on.
                startActivityForResult(new Intent(
                        Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reveals the button that moves on to the second step.
                btn_skip.setVisibility(View.VISIBLE);
            }
        });

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectKeyboard();
            }
        });

        //Set keyboard as default input using select keyboard button
        btn_inputmethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker only offers a choice; whether this keyboard actually becomes the
                // default is decided in the system dialog, not here.
                if(isInputEnabled()) {
                    InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(
                            Service.INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                    // Back and Finish appear as soon as the picker is requested, whether or not
                    // the user picks this keyboard.
                    btn_back.setVisibility(View.VISIBLE);
                    btn_finish.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(SliderActivity.this, "Please enable keyboard first.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        //Finish slider activity and go to gif activity
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SliderActivity.this, GifActivity.class));
                // Storing true here makes EntracePreference.getenterPref return true from now on.
                EntracePreference.setEnterPref(getApplicationContext(), true);
                finish();
            }
        });

        //go back to the enable keyboard screen
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButton();
            }
        });
    }
    /**
     * This must run after setContentView, because findViewById searches the inflated
     * activity_slider layout.
     */
    public void init(){
        typeWriter = findViewById(R.id.tv);
        btn_skip = findViewById(R.id.skip);
        btn_enablesetting = findViewById(R.id.enableinsetting_btn);
        btn_inputmethod = findViewById(R.id.selectinput_btn);
        btn_finish = findViewById(R.id.btn_finish);
        btn_back= findViewById(R.id.btn_back);
        firstimg = findViewById(R.id.first_sliderimg);
        secimg = findViewById(R.id.second_sliderimg);
    }
    //slider screen to enable keyboard
    public void enableKeyboard(){
        typeWriter.setText("");
        typeWriter.setCharacterDelay(70);
        typeWriter.animateText("Enable Keyboard in your language and input setting");

        // A Handler built with no arguments posts to this thread's Looper, the main thread here,
        // so the runnable may change views. With a 50-character message at 70 ms per character,
        // typing takes 3500 ms if each character waits the set delay, so the button appears about
        // 500 ms after the text ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                btn_enablesetting.setVisibility(View.VISIBLE);
            }
        }, 4000);
    }

    //slider screen to select keyboad
    public void selectKeyboard(){

        // Step two hides the step-one controls and shows the second image in place of the first.
        btn_skip.setVisibility(View.INVISIBLE);
        btn_enablesetting.setVisibility(View.INVISIBLE);
        firstimg.setVisibility(View.INVISIBLE);
        secimg.setVisibility(View.VISIBLE);
        typeWriter.setText("");
        typeWriter.setCharacterDelay(70);
        typeWriter.animateText("Select Keyboard as Default Input Method");
        // The 39-character message takes 2730 ms at 70 ms per character, so the 3000 ms delay
        // reveals the button just after typing ends.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                btn_inputmethod.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }

    /**
     * This restores step one, except that Skip stays hidden until the enable button is tapped
     * again. The enable button returns after the same 4000 ms delay that enableKeyboard uses.
     */
    public void backButton(){
        btn_back.setVisibility(View.INVISIBLE);
        firstimg.setVisibility(View.VISIBLE);
        secimg.setVisibility(View.INVISIBLE);
        typeWriter.setText("");
        typeWriter.setCharacterDelay(70);
        typeWriter.animateText("Enable Keyboard in your language and input setting");
        btn_finish.setVisibility(View.INVISIBLE);
        btn_inputmethod.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                btn_enablesetting.setVisibility(View.VISIBLE);
            }
        }, 4000);
    }
    public boolean isInputEnabled() {
        boolean enabled = false;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> ims = imm.getEnabledInputMethodList();
        // Every enabled input method is checked, and the result is true if any ID contains this
        // app's package name. A substring match is enough, and further matches change nothing.
        for (int i = 0, size = ims.size(); i < size; ++i) {
            InputMethodInfo im = ims.get(i);
            Log.d("INPUT ID", im.getId());
            if (im.getId().contains(getPackageName())) {
                enabled = true;
            }
        }
        return enabled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities beneath this one in the task that share its
        // affinity, so Back leaves them instead of returning to an earlier screen.
        finishAffinity();
    }
}
