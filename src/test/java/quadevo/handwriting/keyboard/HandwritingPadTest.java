/*
 * Robolectric tests of the handwriting pad screen: timed recognition after a writing pause,
 * clearing, saving the field to the database, the no-language case and the pen colour. Each test
 * starts ML Kit through TestSupport, draws strokes as touch events and advances the main looper by
 * set amounts. The asserted text therefore depends on the 1000 ms pause in StrokeManager.
 */
package quadevo.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quadevo.handwriting.keyboard.TestSupport.idle;
import static quadevo.handwriting.keyboard.TestSupport.idleFor;
import static quadevo.handwriting.keyboard.TestSupport.pixelsOf;
import static quadevo.handwriting.keyboard.TestSupport.stroke;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.DigitalInkMainActivity;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.PenColorPreferences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.LanguageCodePreferences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.ItemsDatabaseHelper;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.ItemsUtils;

/**
 * Native graphics make the pad draw real pixels, which pixelsOf can count by colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandwritingPadTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startMlKit() throws Exception {
        TestSupport.startMlKit();
    }

    /**
     * The model is downloaded and the language is stored before the activity is built, so the pad
     * can pick the language up as it starts. idle lets the start-up tasks finish.
     */
    private DigitalInkMainActivity padWithLanguage(String tag) {
        TestSupport.download(tag);
        LanguageCodePreferences.setPreferences(app, tag);
        DigitalInkMainActivity pad = Robolectric.buildActivity(DigitalInkMainActivity.class).setup().get();
        idle();
        return pad;
    }

    @Test
    public void strokesBecomeTextAfterThePauseAndClearAllEmptiesFieldAndPad() {
        DigitalInkMainActivity pad = padWithLanguage("en-US");
        View drawing = pad.findViewById(R.id.drawing_view);
        EditText field = pad.findViewById(R.id.edit_text_main);

        // The test expects this flat stroke to read as "-" and the tall one below it to read as
        // "l".
        stroke(drawing, 20, 60, 60, 61, 120, 62);
        stroke(drawing, 150, 20, 151, 80, 152, 140);
        assertTrue(pixelsOf(drawing, Color.BLACK) > 0);
        // 500 ms after the last lift is still inside the 1000 ms pause, so nothing has been
        // recognised yet.
        idleFor(500);
        assertEquals("", field.getText().toString());
        // By now 1200 ms have passed, so both strokes were recognised together, the text was
        // appended to the field, and the pad was wiped.
        idleFor(700);
        assertEquals("-l", field.getText().toString());
        assertEquals(0, pixelsOf(drawing, Color.BLACK));

        stroke(drawing, 20, 20, 21, 21);
        idleFor(1200);
        // Each recognition appends to the field rather than replacing it, so "-l" plus "." gives
        // "-l.".
        assertEquals("-l.", field.getText().toString());

        stroke(drawing, 20, 60, 60, 61, 120, 62);
        // Clear empties the field and the pad and drops the pause timer still pending, so nothing
        // is added 2000 ms later.
        pad.findViewById(R.id.clear_button_main).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(0, pixelsOf(drawing, Color.BLACK));
        idleFor(2000);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void withNoLanguageChosenThePadAsksForOneAndRecognisesNothing() {
        // No language is stored and no model is downloaded, so the pad shows a toast and has no
        // recogniser.
        DigitalInkMainActivity pad = Robolectric.buildActivity(DigitalInkMainActivity.class).setup().get();
        idle();
        assertEquals("Select Languages", ShadowToast.getTextOfLatestToast());
        stroke(pad.findViewById(R.id.drawing_view), 20, 60, 60, 61, 120, 62);
        // Without a recogniser, recognition yields null, and the field stays empty however long
        // the pad waits.
        idleFor(2000);
        assertEquals("", ((EditText) pad.findViewById(R.id.edit_text_main)).getText().toString());

        pad.findViewById(R.id.selectlang_button).performClick();
        assertEquals(SelectLanguageActivity.class.getName(),
                shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveStoresTheFieldRefusesAnEmptyOneAndTheNextWritingStartsAfresh() {
        DigitalInkMainActivity pad = padWithLanguage("en-US");
        View drawing = pad.findViewById(R.id.drawing_view);
        EditText field = pad.findViewById(R.id.edit_text_main);
        View save = pad.findViewById(R.id.saveitem_todb);

        // Saving an empty field stores nothing; the count at the end expects only three rows.
        save.performClick();
        assertEquals("Text field is empty !!", ShadowToast.getTextOfLatestToast());

        // TestSupport.loop draws a shape that the test expects to read as "o", which is later
        // found as the first saved row.
        TestSupport.loop(drawing);
        idleFor(1200);
        save.performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());

        stroke(drawing, 150, 20, 151, 80, 152, 140);
        idleFor(1200);
        // Two separate pauses give two recognitions, which are appended as "ll".
        stroke(drawing, 150, 20, 151, 80, 152, 140);
        idleFor(1200);
        assertEquals("ll", field.getText().toString());
        save.performClick();
        stroke(drawing, 20, 60, 60, 61, 120, 62);
        idleFor(1200);
        // After a save, new writing starts in an empty field, giving "-" rather than "ll-".
        assertEquals("-", field.getText().toString());
        save.performClick();

        Cursor saved = new ItemsDatabaseHelper(app).getData(ItemsUtils.COLUMN_VALUE);
        String[] expected = {"o", "ll", "-"};
        assertEquals(expected.length, saved.getCount());
        for (String text : expected) {
            saved.moveToNext();
            assertEquals(text, saved.getString(0));
        }
        saved.close();
    }

    @Test
    public void chosenPenColourIsStoredAndTheRecreatedPadDrawsInIt() {
        ActivityController<DigitalInkMainActivity> controller =
                Robolectric.buildActivity(DigitalInkMainActivity.class).setup();
        // Opens the colour dialog and clicks the fifth swatch. Its colour is read from the
        // picker's colour list by the same index.
        controller.get().findViewById(R.id.pen_color_button_main).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = findPicker(dialog.getWindow().getDecorView());
        picker.getChildAt(4).performClick();
        int chosen = picker.getAllColors()[4];
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the choice is confirmed, idle lets the activity settle, so the drawing view is
        // looked up again below.
        idle();

        assertEquals(chosen, PenColorPreferences.getPenColor(app));
        View drawing = controller.get().findViewById(R.id.drawing_view);
        stroke(drawing, 20, 60, 60, 61, 120, 62);
        assertTrue(pixelsOf(drawing, chosen) > 0);
    }

    /**
     * Searches the view tree depth-first and returns the first ColorPickerView found, or null when
     * there is none.
     */
    private static ColorPickerView findPicker(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
