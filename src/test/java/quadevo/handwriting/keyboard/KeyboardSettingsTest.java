/*
 * Drives the keyboard-settings screens under Robolectric and checks both what the user sees and
 * what is stored. The tests cover the sound button's stored flag and label, the card that starts
 * the background picker, back after a start from the keyboard, and the background picker's confirm
 * dialog. Each activity is built with setup(), which takes it through create, start and resume,
 * and then its views are clicked directly. Stored values are read back through SoundUtils and
 * BackGroundPrefrences on the shared application context.
 */
package quadevo.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quadevo.handwriting.keyboard.TestSupport.idle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.BackGroundPrefrences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.KeyboardSettingActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.SelectKeyboardBackGround;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.SoundUtils;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {

    /**
     * Preference reads use this context, and the assertions rely on them seeing the values the
     * screens stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void soundButtonFlipsTheSettingAndItsLabelAndTheCardOpensTheBackgrounds() {
        KeyboardSettingActivity settings = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();
        Button sound = settings.findViewById(R.id.sound_button_keyboardsetting);
        // The label names the action a tap will take, so with sound off at first it reads ENABLE.
        // Each click flips both the stored flag and the label.
        assertEquals("ENABLE", sound.getText().toString());
        sound.performClick();
        assertTrue(SoundUtils.getSelectedCategory(app));
        assertEquals("DISABLE", sound.getText().toString());
        sound.performClick();
        assertFalse(SoundUtils.getSelectedCategory(app));
        assertEquals("ENABLE", sound.getText().toString());

        // The view with id three must start SelectKeyboardBackGround, which is checked by the
        // class name of the next started intent.
        settings.findViewById(R.id.three).performClick();
        assertEquals(SelectKeyboardBackGround.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedFromTheKeyboardBackClosesTheTask() {
        // The settingk extra marks a start from the keyboard, and with it back must finish the
        // activity.
        Intent fromKeyboard = new Intent(app, KeyboardSettingActivity.class).putExtra("settingk", "settingk");
        KeyboardSettingActivity settings = Robolectric.buildActivity(KeyboardSettingActivity.class, fromKeyboard).setup().get();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void chosenBackgroundIsStoredAfterConfirmingAndItsButtonDisabled() {
        ActivityController<SelectKeyboardBackGround> controller = Robolectric.buildActivity(SelectKeyboardBackGround.class).setup();
        // With nothing chosen yet, position 1 counts as stored, so the first button starts
        // disabled with the disable_btn_bg drawable.
        View first = controller.get().findViewById(R.id.set_bg1);
        assertFalse(first.isEnabled());
        assertEquals(R.drawable.disable_btn_bg, shadowOf(first.getBackground()).getCreatedFromResId());

        controller.get().findViewById(R.id.set_bg3).performClick();
        // Cancel must leave the stored position at 1, which shows that only the okay button writes
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_keyboard_bg).performClick();
        assertEquals(1, BackGroundPrefrences.getImgPositionCategory(app));

        controller.get().findViewById(R.id.set_bg3).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming stores 3 for set_bg3. idle() runs any main-looper work the click queued
        // before the test checks that the dialog closed and that the disabled button moved from 1
        // to 3.
        confirm.findViewById(R.id.okay_keyboad_bg).performClick();
        idle();
        assertEquals(3, BackGroundPrefrences.getImgPositionCategory(app));
        assertFalse(confirm.isShowing());
        assertTrue(controller.get().findViewById(R.id.set_bg1).isEnabled());
        assertFalse(controller.get().findViewById(R.id.set_bg3).isEnabled());
    }
}
