/*
 * Robolectric tests of the handwriting keyboard service: the recognise key, the no-language
 * notice, the editing keys, the keys that open settings screens, the key click sound and the
 * chosen background. openKeyboard builds the input view, gives it a fixed size and connects it to
 * an EditText. Each test reads that field's text back as what the keyboard committed.
 */
package quadevo.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static quadevo.handwriting.keyboard.TestSupport.idle;
import static quadevo.handwriting.keyboard.TestSupport.idleFor;
import static quadevo.handwriting.keyboard.TestSupport.stroke;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import quadevo.handwriting.keyboard.KeyBoardServices.MyKeyboardService;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.LanguageCodePreferences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.BackGroundPrefrences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.KeyboardSettingActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.SoundUtils;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by openKeyboard, which each test calls before using these fields.
     */
    private MyKeyboardService ime;
    private View keyboard;
    private EditText field;

    @Before
    public void startMlKit() throws Exception {
        TestSupport.startMlKit();
    }

    /** The keyboard as the system shows it, with a text field to type into. */
    private void openKeyboard() {
        ime = Robolectric.setupService(MyKeyboardService.class);
        keyboard = ime.onCreateInputView();
        // A fixed 480 by 400 layout gives the views a real size before strokes are drawn on them.
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        keyboard.layout(0, 0, 480, 400);
        field = new EditText(app);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        idle();
    }

    private void press(int key) {
        keyboard.findViewById(key).performClick();
    }

    private String typed() {
        return field.getText().toString();
    }

    @Test
    public void theRecogniseKeyCommitsWhatIsWrittenOnce() {
        TestSupport.download("fr-FR");
        LanguageCodePreferences.setPreferences(app, "fr-FR");
        openKeyboard();
        View pad = keyboard.findViewById(R.id.drawing_view1);

        // The test expects the loop and the short stroke to read as "o" and ".", committed
        // together on one press.
        TestSupport.loop(pad);
        stroke(pad, 200, 40, 203, 42);
        press(R.id.recognizetxt);
        idle();
        assertEquals("o.", typed());
        // A second press commits nothing more, because the recognised ink was dropped.
        press(R.id.recognizetxt);
        idle();
        assertEquals("o.", typed());

        // Writing waits on the pad for the key; erased writing is gone.
        stroke(pad, 20, 60, 60, 61, 120, 62);
        // 2000 ms without a press commits nothing. The keyboard waits for the key, since
        // StrokeManager schedules recognition after a pause only for the pad screen.
        idleFor(2000);
        press(R.id.recognizetxt);
        idle();
        assertEquals("o.-", typed());
        stroke(pad, 20, 60, 60, 61, 120, 62);
        // Erase all drops the stroke, so the next press adds nothing.
        press(R.id.eraseall_keyboard);
        press(R.id.recognizetxt);
        idle();
        assertEquals("o.-", typed());
    }

    @Test
    public void withNoLanguageTheRecogniseKeyCommitsANotice() {
        openKeyboard();
        assertEquals("Select Languages", ShadowToast.getTextOfLatestToast());
        // With no language set, the key commits a notice text into the field instead of recognised
        // writing.
        press(R.id.recognizetxt);
        assertEquals("Language not set", typed());
    }

    @Test
    public void spaceNewlineAndDeleteEditTheField() {
        openKeyboard();
        press(R.id.spacebar_keyboard);
        assertEquals(" ", typed());
        press(R.id.nextline_keyboard);
        // The test expects the newline key to add a space before the line break, giving two spaces
        // then "\n"; delete then removes only the break.
        assertEquals("  \n", typed());
        press(R.id.delete_keyboard);
        assertEquals("  ", typed());

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 1500; i++) {
            text.append('x');
        }
        field.setText(text);
        // The cursor sits at the end of 1500 characters. A long press on delete is expected to
        // remove 1000 of them, leaving 500.
        field.setSelection(1500);
        keyboard.findViewById(R.id.delete_keyboard).performLongClick();
        assertEquals(500, typed().length());
    }

    @Test
    public void settingsAndLanguageKeysOpenTheirScreens() {
        openKeyboard();
        press(R.id.setting_keyboard);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KeyboardSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("settingk", settings.getStringExtra("settingk"));
        // The flag is needed because the activity is started from a service rather than from an
        // activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        press(R.id.changelanguage_keyboard);
        Intent language = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), language.getComponent().getClassName());
        assertEquals("langk", language.getStringExtra("langk"));
    }

    @Test
    public void keysClickOnlyWithSoundOn() throws Exception {
        // Every media source reports a 30 ms duration with no preparation delay, so the click
        // player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(30, 0));
        openKeyboard();
        // The click player is read from the service's private field mp by reflection.
        Field player = MyKeyboardService.class.getDeclaredField("mp");
        player.setAccessible(true);
        ShadowMediaPlayer click = shadowOf((MediaPlayer) player.get(ime));

        press(R.id.spacebar_keyboard);
        // With sound off, the click player stays prepared but is not started.
        assertEquals(ShadowMediaPlayer.State.PREPARED, click.getState());
        SoundUtils.setSelectCategory(app, true);
        press(R.id.spacebar_keyboard);
        // Turning the sound setting on makes the next key press start the click.
        assertEquals(ShadowMediaPlayer.State.STARTED, click.getState());
    }

    @Test
    public void theInputViewCarriesTheChosenBackground() {
        // The position is stored before the keyboard opens, because the test expects the
        // background to be applied when the input view is created.
        BackGroundPrefrences.setImgPositionCategory(app, 4);
        openKeyboard();
        assertEquals(R.drawable.bgfour,
                shadowOf(keyboard.findViewById(R.id.keyboard_main_firstlayout).getBackground()).getCreatedFromResId());
    }
}
