package quadevo.handwriting.keyboard.ads;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import quadevo.handwriting.keyboard.EntranceActivity.EntracePreference;
import quadevo.handwriting.keyboard.EntranceActivity.SliderActivity;
import quadevo.handwriting.keyboard.MainMenu.MainMenuActivity;
import quadevo.handwriting.keyboard.R;

public class SplashActivity extends AppCompatActivity {

    // Number of seconds to count down before showing the app open ad.
    private static final long COUNTER_TIME = 6;

    // Log tag.
    private static final String LOG_TAG = "SplashActivity";

    // Remaining seconds for countdown.
    private long secondsRemaining;
    // The running countdown.
    private CountDownTimer countDownTimer;
    AdmobMediaton admobMediaton;
    //EnterPreference
    boolean entered;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        admobMediaton = new AdmobMediaton();
        // This sets the default night mode for the whole process, so every activity started
        // afterwards uses the light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Enable a fullscreen view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read the entrance preference.
        entered = EntracePreference.getenterPref(getApplicationContext());


        // Create a timer so the SplashActivity will be displayed for a fixed amount of time.
        createTimer(COUNTER_TIME);
    }

    /**
     * Create the countdown timer, which counts down to zero and show the app open ad.
     *
     * @param seconds The number of seconds to count down from.
     */


    private void createTimer(long seconds) {
        // With COUNTER_TIME 6, this runs for 6000 ms and ticks every 1000 ms.
        countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up, so 5400 ms left gives 5 + 1 = 6 seconds, not 5.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;

                        Application application = getApplication();

                        // If the application is not an instance of MyApplication, log an error message and
                        // continue without showing the app open ad.
                        if (!(application instanceof MyApplication)) {
                            Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                            // Without MyApplication no ad can be shown, so the next screen opens
                            // at once.
                            startMainActivity();
                            return;
                        }

                        // Show the app open ad.
                        ((MyApplication) application).showAdIfAvailable(
                                SplashActivity.this,
                                new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        // Navigation runs only from this callback, so the next
                                        // screen opens only after the ad flow reports completion.
                                        startMainActivity();
                                    }
                                });
                    }
                };
        countDownTimer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the splash stops the countdown, so the next screen doesn't open over another app.
        countDownTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back counts down the seconds that were left, unless the countdown had finished.
        if (secondsRemaining > 0) {
            createTimer(secondsRemaining);
        }
    }


    /**
     * Start the slider on first entry, otherwise the main menu.
     */

    public void startMainActivity() {
        // On first entry the slider replaces the splash; later entries replace it with the main menu.
        if (entered == false) {
            Intent i = new Intent(this, SliderActivity.class);
            startActivity(i);
            finish();
        } else {
            if (entered == true) {
                Intent i = new Intent(this, MainMenuActivity.class);
                startActivity(i);
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of closing the splash.
        Intent a = new Intent(Intent. ACTION_MAIN);
        a.addCategory(Intent. CATEGORY_HOME );
        a.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK );
        startActivity(a);

    }

}
