/*
 * Shows every saved string from SAVEITEM in a RecyclerView and lets the user edit or delete each
 * one through dialogs. onCreate fills the list from the database, then sets up a banner and loads
 * an interstitial into the static AdmobMediaton.interstitialAd1, which Back shows when the list is
 * not empty. Edits are written to the database and the activity is recreated to reload. Deletes
 * remove the row and its entries from both lists.
 */
package quadevo.handwriting.keyboard.MainMenu.SavedItems;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import quadevo.handwriting.keyboard.MainMenu.SavedItems.RecyclerViewSavedItems.ModelRV;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.RecyclerViewSavedItems.SavedItemAdapter;
import quadevo.handwriting.keyboard.R;
import quadevo.handwriting.keyboard.ads.AdmobMediaton;

import java.util.ArrayList;

/**
 * Lists the saved strings from SAVEITEM. Edit and delete address a row by the ID that itemIds
 * holds at the card's list position.
 */
public class SavedItems extends AppCompatActivity {
    RecyclerView recyclerView;
    SavedItemAdapter savedItemAdapter;
    ArrayList<ModelRV> modelRVArrayList;
    /**
     * Holds the row IDs as strings in cursor order, filled in the same loop as modelRVArrayList.
     * Removing an entry from one list but not the other would point later positions at the wrong
     * row.
     */
    ArrayList<String> itemIds = new ArrayList<>();
    ItemsDatabaseHelper databaseHelper;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_items);
        modelRVArrayList = new ArrayList<>();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        AdRequest adRequest = new AdRequest.Builder().build();
        databaseHelper = new ItemsDatabaseHelper(this);
        // setRecyclerView must run before banner, because banner hides the ad when the list that
        // setRecyclerView fills is empty.
        setRecyclerView();
        banner();

        // The loaded ad is kept in a static field of AdmobMediaton, so it is shared. A failed load
        // resets it to null, and show_mediation_Interstitial then skips showing.
        InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdmobMediaton.interstitialAd1 = interstitialAd;
                Log.e("intersititial", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("intersititial", loadAdError.getMessage() + " Failed to load");
                AdmobMediaton.interstitialAd1 = null;
            }
        });
    }

    /**
     * Shows the shared interstitial only when one is loaded, then makes the banner visible and
     * requests a replacement ad. Exceptions while showing are logged and swallowed.
     */
    public void show_mediation_Interstitial(Activity activity) {
        try {
            if (AdmobMediaton.interstitialAd1 != null) {
                AdmobMediaton.interstitialAd1.show(activity);
            mAdView.setVisibility(View.VISIBLE);
            AdmobMediaton.load_mediation_Interstitial(this);
            }
        } catch (Exception e) {
            Log.e("interstitial", "Error" + e.getMessage() + " Exception while showing");
            e.printStackTrace();
        }
    }

    public void banner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // With no saved items the banner is hidden. Its visibility is set only here and in
        // show_mediation_Interstitial.
        if (modelRVArrayList.size() == 0) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // An empty list leaves without any ad. Otherwise the interstitial is shown and a new one
        // requested before leaving.
        if (modelRVArrayList.size() == 0) {
            super.onBackPressed();
        } else {
            show_mediation_Interstitial(SavedItems.this);
            AdmobMediaton.load_mediation_Interstitial(this);

            super.onBackPressed();
        }
    }

    public void setRecyclerView() {
        recyclerView = findViewById(R.id.rv_saveditems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));


        // Passing "VALUE,ID" makes getData select both columns, in that order, from every row.
        Cursor cursor = databaseHelper.getData(ItemsUtils.COLUMN_VALUE + "," + ItemsUtils.ID);
        // moveToFirst is false on an empty table, so the loop is skipped and both lists stay
        // empty.
        if (cursor.moveToFirst()) {
            do {
                // Index 0 is VALUE, index 1 the row's ID.
                String data = cursor.getString(0);
                itemIds.add(cursor.getString(1));
                modelRVArrayList.add(new ModelRV(data));
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        savedItemAdapter = new SavedItemAdapter(modelRVArrayList, this);
        recyclerView.setAdapter(savedItemAdapter);

        savedItemAdapter.setonCardClickClickListener(new SavedItemAdapter.OnCardClickClickListener() {
            @Override
            public void onCardClickClickListener(int position) {
                // Card taps and edit taps both open the edit dialog for the row at that position.
                EditTextDialog(itemIds.get(position));
                savedItemAdapter.notifyDataSetChanged();
            }
        });

        savedItemAdapter.setondeleteClickListener(new SavedItemAdapter.OndeleteClickListener() {
            @Override
            public void ondeleteClickListener(int position) {
                // Only opens the confirm dialog; nothing is deleted until its OK button is
                // pressed.
                DeleteDialog(itemIds.get(position));
                savedItemAdapter.notifyDataSetChanged();
            }
        });
        savedItemAdapter.setonEditClickListener(new SavedItemAdapter.OnEditClickListener() {
            @Override
            public void onEditClickListener(int position) {
                EditTextDialog(itemIds.get(position));
                savedItemAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * ID is the row's ID; its place in itemIds is the list entry.
     */
    public void EditTextDialog(String ID) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.saveditems_editdialog, null);
        EditText txt = view.findViewById(R.id.edittext_db);
        Button button_ok = view.findViewById(R.id.btn_ok_editdilog_db);
        Button button_cancel = view.findViewById(R.id.btn_cancel_editdilog_db);


        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);

        // Maps the ID back to its list index to prefill the field with the current text; for IDs
        // ["3","7"] and ID "7", position is 1.
        int position = itemIds.indexOf(ID);
        txt.setText(modelRVArrayList.get(position).getData());


        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = txt.getText().toString();
                // Writes the edited text to that row, then recreate() reloads the activity so
                // setRecyclerView rebuilds both lists from the database.
                databaseHelper.updateData(value, ItemsUtils.COLUMN_VALUE, ID);
                savedItemAdapter.notifyDataSetChanged();
                recreate();
                alertDialog.dismiss();
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();


    }

    /**
     * Asks before deleting the row with that ID.
     */
    public void DeleteDialog(String ID) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.saveditem_deletedialog, null);
        TextView txt = view.findViewById(R.id.text_delete_db);
        Button button_ok = view.findViewById(R.id.btn_ok_deletedilog_db);
        Button button_cancel = view.findViewById(R.id.btn_cancel_deletedilog_db);


        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();
        // Back and outside touches cannot dismiss it; only its two buttons close it.
        alertDialog.setCancelable(false);

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes the database row, then removes the entries at the same index from both
                // lists so they stay aligned. For IDs ["3","7","9"] and ID "7", index 1 is removed
                // from each list.
                databaseHelper.deleteData(ItemsUtils.ID, ID);
                savedItemAdapter.notifyDataSetChanged();
                int position = itemIds.indexOf(ID);
                itemIds.remove(position);
                modelRVArrayList.remove(position);
                alertDialog.dismiss();
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }


    /**
     * Closes the screen directly, without the interstitial that onBackPressed would show.
     */
    public void back_saveditems(View view) {
        finish();

    }
}
