/*
 * Checks the saved-items list against its database table. Rows are inserted with
 * ItemsDatabaseHelper before the activity opens; the tests then tap controls on RecyclerView
 * cards, press buttons in the dialogs those open, and compare the stored column with the shown
 * texts. stored() reads the table directly while listed() reads the bound card views, so a test
 * can tell whether a change reached the table, the screen, or both. reopen() builds a fresh
 * activity to show what is loaded from the table. Each dialog click is followed by idle(), so
 * queued main-looper work finishes before the asserts.
 */
package quadevo.handwriting.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static quadevo.handwriting.keyboard.TestSupport.idle;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quadevo.handwriting.keyboard.MainMenu.SavedItems.ItemsDatabaseHelper;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.ItemsUtils;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.SavedItems;

@RunWith(RobolectricTestRunner.class)
public class SavedItemsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by reopen(), so the helpers always read the newest activity.
     */
    private ActivityController<SavedItems> screen;

    /** Saves A, B and C as the handwriting pad saves them, and opens the list. */
    @Before
    public void saveThreeAndOpen() {
        // Rows go in before setup(), so the activity finds them on its first load. A, B, C is also
        // the order the list is expected to show.
        ItemsDatabaseHelper database = new ItemsDatabaseHelper(app);
        for (String text : new String[]{"A", "B", "C"}) {
            database.insertData(text, ItemsUtils.COLUMN_VALUE);
        }
        screen = Robolectric.buildActivity(SavedItems.class).setup();
    }

    private List<String> stored() {
        List<String> values = new ArrayList<>();
        // Returns values in the order getData gives them; the tests expect insertion order, for
        // example A, B, C right after setup.
        Cursor cursor = new ItemsDatabaseHelper(app).getData(ItemsUtils.COLUMN_VALUE);
        while (cursor.moveToNext()) {
            values.add(cursor.getString(0));
        }
        cursor.close();
        return values;
    }

    private List<String> listed() {
        RecyclerView list = screen.get().findViewById(R.id.rv_saveditems);
        List<String> texts = new ArrayList<>();
        // Reads only the attached child views, which is what the screen shows; with three rows the
        // test expects all of them to be attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.saveditems_textview)).getText().toString());
        }
        return texts;
    }

    /** Taps a control of the card at that position, then a button of the dialog it opens. */
    private Dialog tap(int position, int control) {
        RecyclerView list = screen.get().findViewById(R.id.rv_saveditems);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // the position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(control).performClick();
        idle();
        // Takes whatever dialog was shown last; if the tap opened none, an older dialog or null
        // comes back.
        return ShadowDialog.getLatestDialog();
    }

    private void reopen() {
        screen = Robolectric.buildActivity(SavedItems.class).setup();
    }

    @Test
    public void deleteRemovesTheTappedRowAndEditAfterItChangesTheTappedRow() {
        assertEquals(Arrays.asList("A", "B", "C"), listed());

        // Deleting position 1 of A, B, C removes B. C then sits at position 1, so the edit that
        // follows must open with C's text and change only that row.
        tap(1, R.id.delete_best).findViewById(R.id.btn_ok_deletedilog_db).performClick();
        idle();
        assertEquals(Arrays.asList("A", "C"), stored());
        assertEquals(Arrays.asList("A", "C"), listed());

        Dialog edit = tap(1, R.id.edit_best);
        EditText text = edit.findViewById(R.id.edittext_db);
        assertEquals("C", text.getText().toString());
        text.setText("C edited");
        edit.findViewById(R.id.btn_ok_editdilog_db).performClick();
        idle();
        assertEquals(Arrays.asList("A", "C edited"), stored());
        // The edited text is checked after a fresh open, so it has to reach the table and not only
        // the card.
        reopen();
        assertEquals(Arrays.asList("A", "C edited"), listed());
    }

    @Test
    public void aSecondDeleteRemovesTheTappedRowToo() {
        // Two deletes at position 1: the first removes B from A, B, C, and the second removes C
        // from A, C, leaving only A in the table and in a freshly loaded list.
        tap(1, R.id.delete_best).findViewById(R.id.btn_ok_deletedilog_db).performClick();
        idle();
        tap(1, R.id.delete_best).findViewById(R.id.btn_ok_deletedilog_db).performClick();
        idle();
        assertEquals(Arrays.asList("A"), stored());
        reopen();
        assertEquals(Arrays.asList("A"), listed());
    }

    @Test
    public void backLeavesTheListWithItemsInIt() {
        // Back with rows still listed must finish the activity; idle() lets any posted work run
        // first.
        screen.get().onBackPressed();
        idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void cancelKeepsTheRow() {
        // Tapping the card itself opens the edit dialog. Its cancel, followed by the delete
        // dialog's cancel, must leave all three rows stored.
        tap(0, R.id.saveditems_itemview).findViewById(R.id.btn_cancel_editdilog_db).performClick();
        tap(0, R.id.delete_best).findViewById(R.id.btn_cancel_deletedilog_db).performClick();
        idle();
        assertEquals(Arrays.asList("A", "B", "C"), stored());
    }
}
