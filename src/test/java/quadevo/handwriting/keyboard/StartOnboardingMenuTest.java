/*
 * Follows the first-run path and the main menu under Robolectric's paused main looper. The splash
 * waits before choosing a screen, onboarding types its prompts and reveals buttons on timers, and
 * the gif screen and the menu start further activities. idleFor() advances the looper clock by a
 * set number of milliseconds, so each assertion checks the state at a chosen moment. The screen
 * that opens is read from the next started intent. The entry flag in EntracePreference decides
 * whether the splash opens onboarding or the menu, and onboarding's finish button sets that flag.
 */
package quadevo.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quadevo.handwriting.keyboard.TestSupport.idleFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import quadevo.handwriting.keyboard.EntranceActivity.EntracePreference;
import quadevo.handwriting.keyboard.EntranceActivity.GifActivity;
import quadevo.handwriting.keyboard.EntranceActivity.SliderActivity;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.DigitalInkMainActivity;
import quadevo.handwriting.keyboard.MainMenu.DrawerActivities.AboutApp;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.KeyboardSettingActivity;
import quadevo.handwriting.keyboard.MainMenu.MainMenuActivity;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.SavedItems;
import quadevo.handwriting.keyboard.ads.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartOnboardingMenuTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when nothing was started, so a test can check that no screen has opened yet.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensOnboardingOnFirstEntryAndTheMenuOnceItIsDone() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 5000 ms nothing has started; by 6500 ms the first-run splash has opened
        // SliderActivity.
        idleFor(5000);
        assertNull(nextScreen(first));
        idleFor(1500);
        assertEquals(SliderActivity.class.getName(), nextScreen(first));

        // With the entry flag set, the same 6500 ms wait must open the menu and finish the splash.
        EntracePreference.setEnterPref(app, true);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(6500);
        assertEquals(MainMenuActivity.class.getName(), nextScreen(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void onboardingTypesItsPromptsAndFinishesIntoGifActivity() {
        SliderActivity slider = Robolectric.buildActivity(SliderActivity.class).setup().get();
        TextView prompt = slider.findViewById(R.id.tv);
        View enable = slider.findViewById(R.id.enableinsetting_btn);
        View select = slider.findViewById(R.id.selectinput_btn);
        View finish = slider.findViewById(R.id.btn_finish);
        View back = slider.findViewById(R.id.btn_back);

        String full = "Enable Keyboard in your language and input setting";
        // After 350 ms the prompt shows only the first four or five characters of the full text.
        // The enable button is still invisible, becomes visible by 4050 ms, and the whole text is
        // shown by 5050 ms.
        idleFor(350);
        String typed = prompt.getText().toString();
        assertTrue(typed, typed.length() >= 4 && typed.length() <= 5 && full.startsWith(typed));
        assertEquals(View.INVISIBLE, enable.getVisibility());
        idleFor(3700);
        assertEquals(View.VISIBLE, enable.getVisibility());
        idleFor(1000);
        assertEquals(full, prompt.getText().toString());

        enable.performClick();
        // The enable button opens the system's input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(slider).getNextStartedActivity().getAction());
        // Skip moves on to the second prompt, which is fully typed and has its select button
        // visible within 3500 ms.
        slider.findViewById(R.id.skip).performClick();
        idleFor(3500);
        assertEquals("Select Keyboard as Default Input Method", prompt.getText().toString());
        assertEquals(View.VISIBLE, select.getVisibility());

        select.performClick();
        // While the keyboard service is not among the enabled input methods, select only shows a
        // toast and finish stays hidden.
        assertEquals("Please enable keyboard first.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, finish.getVisibility());

        // Registers this package's MyKeyboardService as enabled, so the next select press reveals
        // finish and back.
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(),
                "quadevo.handwriting.keyboard.KeyBoardServices.MyKeyboardService", "Keyboard", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(keyboard));
        select.performClick();
        assertEquals(View.VISIBLE, finish.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        // Back returns to the first step: the later buttons hide, the first image shows, and the
        // enable button reappears within 4000 ms.
        back.performClick();
        assertEquals(View.INVISIBLE, finish.getVisibility());
        assertEquals(View.INVISIBLE, select.getVisibility());
        assertEquals(View.VISIBLE, slider.findViewById(R.id.first_sliderimg).getVisibility());
        idleFor(4000);
        assertEquals(View.VISIBLE, enable.getVisibility());

        // The entry flag stays false until finish is pressed; that press stores true, starts
        // GifActivity and finishes onboarding.
        assertFalse(EntracePreference.getenterPref(app));
        finish.performClick();
        assertEquals(GifActivity.class.getName(), nextScreen(slider));
        assertTrue(EntracePreference.getenterPref(app));
        assertTrue(slider.isFinishing());
    }

    @Test
    public void gifActivityLeadsToTheMainMenu() {
        GifActivity gif = Robolectric.buildActivity(GifActivity.class).setup().get();
        gif.findViewById(R.id.gif_continue).performClick();
        assertEquals(MainMenuActivity.class.getName(), nextScreen(gif));
    }

    @Test
    public void mainMenuOpensEveryScreen() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // controls[i] must start screens[i], so both arrays must keep the same order.
        int[] controls = {R.id.menu_handwriting, R.id.menu_language, R.id.menu_keyboard_setting,
                R.id.menu_saved_items, R.id.menu_about};
        Class<?>[] screens = {DigitalInkMainActivity.class, SelectLanguageActivity.class,
                KeyboardSettingActivity.class, SavedItems.class, AboutApp.class};
        for (int i = 0; i < controls.length; i++) {
            menu.findViewById(controls[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(menu));
        }
    }

    @Test
    public void aboutShowsItsText() {
        AboutApp about = Robolectric.buildActivity(AboutApp.class).setup().get();
        // Reads the about text as the first child of the content frame.
        TextView text = (TextView) ((android.view.ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.about_text), text.getText().toString());
    }
}
