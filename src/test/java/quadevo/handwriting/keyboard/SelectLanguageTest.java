/*
 * Exercises the language picker with ML Kit's digital-ink models. Each test restarts ML Kit, opens
 * SelectLanguageActivity, picks a spinner entry by its shown text and presses the download
 * control. Results are checked through the stored language tag, the progress dialog, toasts,
 * RemoteModelManager's downloaded state and the started intents. open() idles the main looper
 * after setup so the spinner is filled before it is read. choose() idles after each selection so
 * that any work the selection triggers has run before the assertions.
 */
package quadevo.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quadevo.handwriting.keyboard.TestSupport.idle;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.DigitalInkMainActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.LanguageCodePreferences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * ML Kit's context is static; restarting it before each test keeps the previous test's
     * application from carrying over.
     */
    @Before
    public void startMlKit() throws Exception {
        TestSupport.startMlKit();
    }

    private static SelectLanguageActivity open() {
        SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        idle();
        return screen;
    }

    /** Picks the spinner entry whose text is that label, as a tap in its list does. */
    private static void choose(SelectLanguageActivity screen, String label) {
        Spinner spinner = screen.findViewById(R.id.languages_spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Labels are compared after trimming. A label that is missing fails the test instead
            // of silently keeping the old selection.
            if (spinner.getItemAtPosition(i).toString().trim().equals(label)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("No entry " + label);
    }

    @Test
    public void spinnerListsTheLastNameThenNonTextThenSortedTextModels() {
        Spinner spinner = open().findViewById(R.id.languages_spinner);
        // Entry 0 reads "null" while no language name is stored. After it come the non-text header
        // and its models, then the text header and the text models in alphabetical order.
        String[] expected = {"null", "Non-text Models", "Autodraw", "Emoji", "Shapes", "Text Models",
                "English (GB)", "English (US)", "French (FR)", "German (DE)", "Hindi (IN)", "Japanese (JP)",
                "Serbian, Latn Script", "Spanish (ES)"};
        assertEquals(expected.length, spinner.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], spinner.getItemAtPosition(i).toString().trim());
        }
    }

    @Test
    public void downloadingAChosenModelStoresItsNameAndIsThenRecognisedAsDownloaded() {
        SelectLanguageActivity screen = open();
        choose(screen, "German (DE)");
        // Choosing alone stores the tag, de-DE for German (DE), before any download starts.
        assertEquals("de-DE", LanguageCodePreferences.getPreferences(app));

        screen.findViewById(R.id.downloadlanguage).performClick();
        // The progress dialog must be showing at once, before idle() lets the download finish.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle();
        assertTrue(TestSupport.isDownloaded("de-DE"));
        assertEquals("German (DE)", ((TextView) screen.findViewById(R.id.textview_lang)).getText().toString().trim());
        // A second press after the download must only show a toast; assertSame proves no new
        // dialog was created.
        screen.findViewById(R.id.downloadlanguage).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertSame(progress, ShadowDialog.getLatestDialog());

        // On a fresh screen the selected entry shows the stored name, while the downloaded model's
        // own entry carries a [D] prefix. Choosing that entry must again only show a toast.
        SelectLanguageActivity again = open();
        Spinner spinner = again.findViewById(R.id.languages_spinner);
        assertEquals("German (DE)", spinner.getSelectedItem().toString().trim());
        choose(again, "[D] German (DE)");
        again.findViewById(R.id.downloadlanguage).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNoNetworkNothingIsDownloaded() {
        // With no active network, the press must show a toast and leave ja-JP undownloaded.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SelectLanguageActivity screen = open();
        choose(screen, "Japanese (JP)");
        screen.findViewById(R.id.downloadlanguage).performClick();
        idle();
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.isDownloaded("ja-JP"));
    }

    @Test
    public void backFromTheAppOpensTheHandwritingPad() {
        SelectLanguageActivity screen = open();
        // selectlang_bg is called with a null view, and the call must start
        // DigitalInkMainActivity.
        screen.selectlang_bg(null);
        assertEquals(DigitalInkMainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
