/*
 * Lets the user pick a handwriting recognition model from a spinner and download it through a
 * StrokeManager. The spinner lists the stored language name, a heading and three non-text models,
 * another heading, then every other ML Kit model in sorted order. Selecting an entry stores its
 * tag and makes it the active model. The download button checks connectivity, the tag and
 * CheckDownloadLanguage before downloading and saving the name. StrokeManager reports downloaded
 * tags back through onDownloadedModelsChanged, which marks the entries and records a downloaded
 * selection.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardInput;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.DigitalInkMainActivity;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.ModelLanguageContainer;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.DownloadedModelsChangedListener;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.StrokeManager;
import quadevo.handwriting.keyboard.R;

import java.util.Locale;
import java.util.Set;

public class SelectLanguageActivity extends AppCompatActivity  implements DownloadedModelsChangedListener {

    AdView adView;

    /**
     * Initializes the Mobile Ads SDK with a listener that does nothing and loads a banner into
     * adView. setContentView must have run first for findViewById to find that view.
     */
    void loadAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

   /**
    * Built with the activity as its context when the instance is constructed, before onCreate
    * runs.
    */
   final StrokeManager strokeManager = new StrokeManager(this);

    /**
     * Tags of the non-text models mapped to their display names. The keys also keep these models
     * out of the text list, and ImmutableMap keeps insertion order, so the spinner shows Autodraw,
     * Emoji, Shapes.
     */
    private static final ImmutableMap<String, String> NON_TEXT_MODELS = ImmutableMap.of(
            "zxx-Zsym-x-autodraw",
            "Autodraw",
            "zxx-Zsye-x-emoji",
            "Emoji",
            "zxx-Zsym-x-shapes",
            "Shapes");

    Spinner languageSpinner;
    private ArrayAdapter<ModelLanguageContainer> languageAdapter;
    /**
     * Replaced only when the launching intent has extras. onBackPressed uses it to choose between
     * closing the task and opening DigitalInkMainActivity.
     */
    String value = "langapp";
    /**
     * Tag of the latest spinner selection; it becomes null when the selected entry has no tag.
     */
    String languageCode;
    CardView downloadbtnLang;
    TextView textViewLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);


        try {
            if (getIntent().getExtras() != null)
                value = getIntent().getStringExtra("langk");
            else if (value.equals("langapp")) {

            }


        } catch (Exception exception) {

        }

        languageSpinner = findViewById(R.id.languages_spinner);

        downloadbtnLang = findViewById(R.id.downloadlanguage);
        textViewLang = findViewById(R.id.textview_lang);
        // Shows the name saved at the last download, or the text "null" if none was saved.
        textViewLang.setText(LanguageNamePreferences.getPreferences(getApplicationContext()));
        // Registered before refreshDownloadedModelsStatus, so that the refresh can report back to
        // onDownloadedModelsChanged.
        strokeManager.setDownloadedModelsChangedListener(this);
        strokeManager.setClearCurrentInkAfterRecognition(true);
        strokeManager.setTriggerRecognitionAfterInput(false);


        // Assigned to the field before the refresh below, because onDownloadedModelsChanged walks
        // languageAdapter.
        languageAdapter = populateLanguageAdapter();
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        strokeManager.refreshDownloadedModelsStatus();
        languageSpinner.setAdapter(languageAdapter);

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // languageCode is assigned before the null check. Picking an entry without a tag
                // therefore clears the previous tag, and it neither stores the tag nor changes the
                // active model.
                languageCode = ((ModelLanguageContainer) parent.getAdapter().getItem(position)).getLanguageTag();
                if (languageCode == null) {
                    return;
                }
                LanguageCodePreferences.setPreferences(getApplicationContext(), languageCode);

                strokeManager.setActiveModel(languageCode);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        downloadbtnLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks are ordered: connectivity first, then whether the item is a model, then the
                // stored value against the selected item's text, and only then the download.
                if (!isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                } else if (languageCode == null) {
                    // A heading or the stored name is selected, which is no model to download.
                    Toast.makeText(getApplicationContext(), "Select Languages", Toast.LENGTH_SHORT).show();
                } else if (CheckDownloadLanguage.getPreferences(getApplicationContext()).equals(languageSpinner.getSelectedItem().toString())) {
                    Toast.makeText(getApplicationContext(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                } else {
                    // The selected entry's text is saved as the language name as soon as the
                    // download is requested. textViewLang shows it now, and the next
                    // populateLanguageAdapter call lists it first.
                    showDownloadDialog();
                    strokeManager.download();

                    Toast.makeText(getApplicationContext(), languageSpinner.getSelectedItem() + " is language ", Toast.LENGTH_SHORT).show();

                    LanguageNamePreferences.setPreferences(getApplicationContext(),  languageSpinner.getSelectedItem().toString());
                    textViewLang.setText(LanguageNamePreferences.getPreferences(getApplicationContext()));

                }
            }
        });


    }

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network it returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed() {
        // If the "langk" extra equalled "langk", back finishes this activity and the ones below it
        // that share its affinity. Otherwise it opens DigitalInkMainActivity with MYDATA set to
        // "one" and leaves this activity in place.
        if (value.equals("langk")) {

            finish();
            finishAffinity();
        } else {

            Intent intent = new Intent(getBaseContext(), DigitalInkMainActivity.class);
            intent.putExtra("MYDATA", "one");
            startActivity(intent);
        }
    }

    /**
     * Builds the entries in a fixed order: the stored name as a label, the "Non-text Models"
     * heading and its models, the "Text Models" heading, then the remaining identifiers in
     * ModelLanguageContainer's natural order.
     */
    public ArrayAdapter<ModelLanguageContainer> populateLanguageAdapter() {
        ArrayAdapter<ModelLanguageContainer> languageAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        String lang = LanguageNamePreferences.getPreferences(getApplicationContext());
        languageAdapter.add(ModelLanguageContainer.createLabelOnly(lang));
        languageAdapter.add(ModelLanguageContainer.createLabelOnly("Non-text Models"));
        for (String tag : NON_TEXT_MODELS.keySet()) {
            languageAdapter.add(ModelLanguageContainer.createModelContainer(NON_TEXT_MODELS.get(tag), tag));
        }
        languageAdapter.add(ModelLanguageContainer.createLabelOnly("Text Models"));
        // The sorted set orders entries by their compareTo and keeps one of any that compare as
        // equal.
        ImmutableSortedSet.Builder<ModelLanguageContainer> sortedTextModelsBuilder = ImmutableSortedSet.naturalOrder();
        for (DigitalInkRecognitionModelIdentifier identifier :
                DigitalInkRecognitionModelIdentifier.allModelIdentifiers()) {
            if (NON_TEXT_MODELS.containsKey(identifier.getLanguageTag())) {
                continue;
            }

            // The name is the language in the device's default locale, followed by the region,
            // then the script. For example, language "en" with region "US" gives "English (US)" on
            // an English device.
            StringBuilder displayNameBuilder = new StringBuilder();
            displayNameBuilder.append(new Locale(identifier.getLanguageSubtag()).getDisplayName());
            if (identifier.getRegionSubtag() != null) {
                displayNameBuilder.append(" (").append(identifier.getRegionSubtag()).append(")");
            }
            if (identifier.getScriptSubtag() != null) {
                displayNameBuilder.append(", ").append(identifier.getScriptSubtag()).append(" Script");
            }

            sortedTextModelsBuilder.add(
                    ModelLanguageContainer.createModelContainer(
                            displayNameBuilder.toString(), identifier.getLanguageTag()));
        }
        languageAdapter.addAll(sortedTextModelsBuilder.build());
        return languageAdapter;
    }

    @Override
    public void onDownloadedModelsChanged(Set<String> downloadedModelTags) {
        // Recomputes every entry's downloaded flag from the reported set, so any tag missing from
        // the set is marked not downloaded.
        for (int i = 0; i < languageAdapter.getCount(); ++i) {
            ModelLanguageContainer container = languageAdapter.getItem(i);
            container.setDownloaded(downloadedModelTags.contains(container.getLanguageTag()));
        }
        // Stored once the selected model is downloaded, in the text its entry now shows.
        ModelLanguageContainer selected = (ModelLanguageContainer) languageSpinner.getSelectedItem();
        if (downloadedModelTags.contains(selected.getLanguageTag())) {
            CheckDownloadLanguage.setPreferences(getApplicationContext(), selected.toString());
        }
    }

    /**
     * The dialog cannot be cancelled, so back presses and outside touches leave it open. The
     * runnable posted on the main-thread Handler closes it after 30*1000 = 30000 ms.
     */
    public void showDownloadDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.downloadlanguage_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);
        // The progress dialog is closed after 30 seconds either way
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!CheckDownloadLanguage.getPreferences(getApplicationContext()).equals(languageSpinner.getSelectedItem())) {
                    alertDialog.dismiss();
                }
                else alertDialog.dismiss();
            }
        }, 30*1000);

        alertDialog.show();
    }

    /**
     * Uses the same back handling as onBackPressed, so the "langk" check applies here too.
     */
    public void selectlang_bg(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
