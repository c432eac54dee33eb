/*
 * Hosts a full-screen handwriting pad whose strokes go from the DrawingView to a StrokeManager.
 * Buttons clear the pad and text field, open language selection, save the field's text to the
 * saved-items database, and pick a pen color. onCreate finds the views and registers the
 * listeners. It then sets two StrokeManager flags, refreshes the model status, activates the
 * stored language unless the preference holds the string "null", and resets the manager. The text
 * field and a StringBuilder are public static, so other code shares them, and each new instance of
 * this activity reassigns them.
 */
package quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DrawingView;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.PenColorPreferences;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.StrokeManager;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.LanguageCodePreferences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.ItemsDatabaseHelper;
import quadevo.handwriting.keyboard.MainMenu.SavedItems.ItemsUtils;
import quadevo.handwriting.keyboard.R;

public class DigitalInkMainActivity extends AppCompatActivity {

    private static final String TAG = "MLKDI.Activity";

    //Drawing View
    DrawingView drawingView;

    //Select Language Button
    CardView selectLanguageButton;

    // Text Editing Input field
    public static EditText editText;

    //String builder
    public static StringBuilder stringBuilder;

    //Save to db Button
    ImageView saveitem_todb;

    // Change pen color button
    CardView changePenColor;

    // Clear all button
    CardView clearAll;


    /**
     * Built with this activity as its context when the instance is constructed. onCreate attaches
     * it to the drawing view and then configures it near its end.
     */
    final StrokeManager strokeManager = new StrokeManager(this);

    //OverLay Permission
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;


    // View
    LinearLayout linearLayout;

    // Ads View
    private AdView mAdView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_ink_main);
        // Sets the app-wide default to light mode, so AppCompat applies it to all its activities,
        // not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //Ads config
        mAdView = findViewById(R.id.adView);
        // Requests a banner ad with a default request for the AdView in the layout. loadAd does
        // not wait for the ad, so onCreate carries on at once.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //Text editing field
        editText = findViewById(R.id.edit_text_main);
        // Drawing View
        drawingView = findViewById(R.id.drawing_view);

        // Select Language Button
        selectLanguageButton = findViewById(R.id.selectlang_button);

        //Save item to database button and its functionality
        saveitem_todb = findViewById(R.id.saveitem_todb);
        //Clear All Button
        clearAll = findViewById(R.id.clear_button_main);
        clearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Clear Drawing View
                drawingView.clear();

                //clear text editing view
                editText.getText().clear();

                // stringBuilder is created further down in onCreate. That still happens before any
                // click arrives, because clicks are only delivered after onCreate returns.
                stringBuilder.setLength(0);
            }
        });

        //On click listener for select Language
        selectLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DigitalInkMainActivity.this, SelectLanguageActivity.class);
                startActivity(intent);

            }
        });

        saveitem_todb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // An empty field is rejected before any database work. A field holding only spaces
                // is not equal to "" and is saved.
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Text field is empty !!", Toast.LENGTH_SHORT).show();
                } else {


                    // A new helper is created for each save. It gets the application context
                    // rather than the activity.
                    ItemsDatabaseHelper myDB = new ItemsDatabaseHelper(getApplicationContext());
                    // The text goes into the VALUE column. The field is cleared only after the
                    // insert call returns.
                    myDB.insertData(editText.getText().toString(), ItemsUtils.COLUMN_VALUE);
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                    editText.getText().clear();
                    stringBuilder.setLength(0);
                }


            }
        });


        // Created after the listeners above are registered. They read the static field only when
        // clicked, and by then this assignment has run. Each new activity instance replaces the
        // builder and drops its contents.
        stringBuilder = new StringBuilder();


        // Attach the view to the stroke manager.
        drawingView.setStrokeManager(strokeManager);


        // Change Pen Color
        changePenColor = findViewById(R.id.pen_color_button_main);
        changePenColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(DigitalInkMainActivity.this, "Set Pen Color", Toast.LENGTH_SHORT).show();

                // Opens a circular color-wheel picker. Highlighting a color does nothing, and
                // cancel closes the dialog without storing anything.
                ColorPickerDialogBuilder
                        .with(DigitalInkMainActivity.this)
                        .setTitle("Choose Pen Color")
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)

                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {


                                // The color is stored as its signed decimal string. For example,
                                // opaque red 0xFFFF0000 is stored as "-65536", because ARGB ints
                                // with full alpha are negative.
                                PenColorPreferences.setPenColor(getApplicationContext(), String.valueOf(selectedColor));
                                Toast.makeText(DigitalInkMainActivity.this, "Color Selected", Toast.LENGTH_SHORT).show();
                                // recreate() tears this instance down and runs onCreate on a new
                                // one, so every view and listener is built again after the new
                                // color is stored.
                                recreate();

                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();

            }
        });




        // Both flags are set before a model is chosen and before reset() is called.
        strokeManager.setClearCurrentInkAfterRecognition(true);
        strokeManager.setTriggerRecognitionAfterInput(false);


        // Asks the stroke manager to refresh which language models are on the device before a
        // model is made active.
        strokeManager.refreshDownloadedModelsStatus();

        // The preference holds the literal string "null" when no language has been chosen. In that
        // case no model is activated and the user only sees a prompt.
        if (LanguageCodePreferences.getPreferences(getApplicationContext()).equals("null")) {
            Toast.makeText(getApplicationContext(), "Select Languages", Toast.LENGTH_SHORT).show();
        } else {
            strokeManager.setActiveModel(LanguageCodePreferences.getPreferences(getApplicationContext()));
        }

        // reset() runs last, after the flags and the model choice have been applied.
        strokeManager.reset();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();



    }
    @Override
    protected void onResume() {
        super.onResume();


    }



}
