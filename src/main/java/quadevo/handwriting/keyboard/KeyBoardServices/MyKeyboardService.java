/*
 * Provides a handwriting soft keyboard as an Android input method. The input view holds a drawing
 * pad wired to a StrokeManager and a row of image buttons. Taps send text or edits to the focused
 * field through the current input connection. onCreateInputView builds everything each time the
 * system asks for the view: it inflates the layout, prepares a click sound, applies the stored
 * background, configures the stroke manager, activates the stored language model and registers the
 * button listeners. Language and settings screens open as separate activities.
 */
package quadevo.handwriting.keyboard.KeyBoardServices;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.common.collect.ImmutableMap;

import quadevo.handwriting.keyboard.GoogleMLHandwriting.DigitalInkMain.ModelLanguageContainer;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.DrawingView;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.DownloadedModelsChangedListener;
import quadevo.handwriting.keyboard.GoogleMLHandwriting.StrokeManager.StrokeManager;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.LanguageCodePreferences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardInput.SelectLanguageActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.BackGroundPrefrences;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.KeyboardSettingActivity;
import quadevo.handwriting.keyboard.MainMenu.KeyboardSetting.SoundUtils;
import quadevo.handwriting.keyboard.R;

import java.util.List;
import java.util.Set;

public class MyKeyboardService extends InputMethodService implements  DownloadedModelsChangedListener {

    private static final String TAG = "MLKDI.Activity";

    //  View
    DrawingView drawingView;
    RelativeLayout relativeLayout;
    LinearLayout linearLayout;


    // StrokeManager object
    final StrokeManager strokeManager = new StrokeManager(this);

    // Overlay permission
    private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;

    // Keyboard root view
    View view;

    /**
     * Language entries whose downloaded markers are refreshed by onDownloadedModelsChanged.
     */
    private ArrayAdapter<ModelLanguageContainer> languageAdapter;

    // Keyboard buttons
    public RelativeLayout recognize;
    public ImageView deletebtn;
    public ImageView changeLanguage;
    public ImageView nextLinebtn;
    public ImageView spaceBar;
    public ImageView inputMethodChange;
    Button RecognizeTextBtn;

    //Media for Sound
    private MediaPlayer mp;

    // All models that aren't text models.
    private static final ImmutableMap<String, String> NON_TEXT_MODELS =
            ImmutableMap.of(
                    "zxx-Zsym-x-autodraw", "Autodraw",
                    "zxx-Zsye-x-emoji", "Emoji",
                    "zxx-Zsym-x-shapes", "Shapes");


    @Override
    public void onCreate () {

        super.onCreate();



    }

    ///////////-------------------Set Background fetched from Shared Preferences----------------//////////

    public void setBackGround(int pos)
    {
        // Maps a stored background position to a drawable: 1 to 6 pick bgone through bgsix. Any
        // other value, such as 0, leaves the current background unchanged. relativeLayout must
        // already be looked up, which onCreateInputView does before calling this.
        switch (pos)
        {
            case 1:
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bgone));
                break;
            case 2:
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bgtwo));
                break;
            case 3:
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bgthree));
                break;
            case 4:
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bgfour));
                break;
            case 5:
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bgfive));                break;
            case 6:
                relativeLayout.setBackground(getResources().getDrawable(R.drawable.bgsix));
                break;
            default:break;

        }


    }


    ///////////-------------------Keyboard View Created----------------//////////
    @Override
    public View onCreateInputView () {


        // A fresh view is inflated each time the system requests the input view. The view fields,
        // buttons and listeners below are rebuilt, and the fields then point at the newest layout.
        view = getLayoutInflater().inflate(R.layout.keyboard_layout, null);

        //for click sound; the last view's player is freed first
        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(getApplicationContext(), R.raw.clicksound);

        relativeLayout = view.findViewById(R.id.keyboard_main_firstlayout);
        drawingView = view.findViewById(R.id.drawing_view1);

        // Must come after relativeLayout is found, since setBackGround sets the background on it.
        setBackGround(BackGroundPrefrences.getImgPositionCategory(getApplicationContext()));

        // initKeyboard looks up the KeyboardView inside view, so the inflation above must already
        // have run.
        initKeyboard();


        ///////////-------------------Handwriting Input Method----------------/////////
        // Attach the view to the stroke manager.
        drawingView.setStrokeManager(strokeManager);

        // The same two settings as the full-screen activity. Within this class, recognition is
        // started only from the recognize button.
        strokeManager.setClearCurrentInkAfterRecognition(true);
        strokeManager.setTriggerRecognitionAfterInput(false);

        // Start loading the models.
        strokeManager.refreshDownloadedModelsStatus();

        // The preference holds the string "null" until a language is chosen. Until then no model
        // is activated, and the recognize button types a notice instead of recognizing.
        if (LanguageCodePreferences.getPreferences(getApplicationContext()).equals("null")) {

            Toast.makeText(getApplicationContext(), "Select Languages", Toast.LENGTH_SHORT).show();



        } else {

            strokeManager.setActiveModel(LanguageCodePreferences.getPreferences(getApplicationContext()));

        }
        strokeManager.reset();


        // Listeners are attached last, once view, drawingView and mp all refer to this inflation.
        layoutClickListeners();

        return view;

    }


    /**
     * Loads a Keyboard definition from the keyboard_layout resource and shows it in the layout's
     * KeyboardView with key previews on. view must be inflated before this runs.
     */
    public void initKeyboard() {



        Keyboard keyboard = new Keyboard(getApplicationContext(), R.layout.keyboard_layout);
        KeyboardView keyboardView = view.findViewById(R.id.keyboardview);
        Log.d(TAG, "initKeyboard: ");
        keyboardView.setKeyboard(keyboard);

        keyboardView.setPreviewEnabled(true);


    }


    /**
     * Marks each adapter entry as downloaded if and only if its language tag is in the given set.
     * Entries missing from the set are switched back to not downloaded.
     */
    @Override
    public void onDownloadedModelsChanged(Set<String> models) {
        for (int i = 0; i <  languageAdapter.getCount(); i++) {
            ModelLanguageContainer modelLanguageContainer =  languageAdapter.getItem(i);
            modelLanguageContainer.setDownloaded(models.contains(modelLanguageContainer.getLanguageTag()));
        }

    }


    /**
     * Looks up the button row in the current view and gives each button its action. It must run
     * after view is inflated, and it registers new listeners for each new view.
     */
    public void layoutClickListeners()
    {


        inputMethodChange=view.findViewById(R.id.changeinputmethod_keyboard);
        spaceBar=view.findViewById(R.id.spacebar_keyboard);
        deletebtn=view.findViewById(R.id.delete_keyboard);
        nextLinebtn=view.findViewById(R.id.nextline_keyboard);
        changeLanguage=view.findViewById(R.id.changelanguage_keyboard);
        recognize=view.findViewById(R.id.recognizetxt);
        ImageView erase=view.findViewById(R.id.eraseall_keyboard);
        ImageView setting = view.findViewById(R.id.setting_keyboard);
          setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click sound plays only when the stored sound setting is on. Every button
                // handler below starts with this same check.
                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }
                Intent dialogIntent = new Intent(getApplicationContext(), KeyboardSettingActivity.class);
                // A service has no activity task to join, so starting an activity from it requires
                // FLAG_ACTIVITY_NEW_TASK. The language button below does the same.
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra( "settingk","settingk");
                startActivity(dialogIntent);


            }
        });
        erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }
                // Clears only the pad. Text already committed to the field stays.
                drawingView.clear();
            }
        });
        recognize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              try {


                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }

                // With no language stored, the notice text itself is typed into the focused field.
                if (LanguageCodePreferences.getPreferences(getApplicationContext()).equals("null")) {

                    getCurrentInputConnection().commitText("Language not set",1);

                } else {

                    // Recognises what is written on the pad and commits its text once it arrives;
                    // with no downloaded model the text is null and nothing is inserted. A cursor
                    // position of 1 leaves the cursor after the new text.
                    strokeManager.recognize().addOnSuccessListener(text -> {
                        if (text != null) {
                            getCurrentInputConnection().commitText(text, 1);
                        }
                    });

                }
              }
              catch (Exception e)
              {

              }



            }
        });
        changeLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }


                Intent dialogIntent = new Intent(getApplicationContext(), SelectLanguageActivity.class);
                dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialogIntent.putExtra("langk","langk");
                startActivity(dialogIntent);
            }
        });
        deletebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    if(SoundUtils.getSelectedCategory(getApplicationContext()))
                    {
                        mp.start();
                    }

                    // Removes one character before the cursor and none after it. With nothing
                    // before the cursor, no text is removed.
                    getCurrentInputConnection().deleteSurroundingText(1, 0);

                } catch (Exception e) {

                    Log.d("main", "Exception deleting no char " + e);

                }

            }
        });
        deletebtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                try {
                    if(SoundUtils.getSelectedCategory(getApplicationContext()))
                    {
                        mp.start();
                    }

                    // Removes up to 1000 characters before the cursor. If fewer exist, only those
                    // are removed.
                    getCurrentInputConnection().deleteSurroundingText(1000, 0);

                } catch (Exception e) {

                    Log.d("main", "Exception deleting no char " + e);

                }

                // Returning false marks the long press as not consumed.
                return false;
            }
        });

        spaceBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }

                getCurrentInputConnection().commitText(" ", 1);

            }
        });

        nextLinebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }
                // Sends a space and then a newline in a single commit, so the cursor ends at the
                // start of the new line.
                getCurrentInputConnection().commitText(" \n", 1);
            }
        });

        inputMethodChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SoundUtils.getSelectedCategory(getApplicationContext()))
                {
                    mp.start();
                }
                // The picker is shown only if this keyboard is among the enabled input methods.
                // Otherwise the tap only plays the sound.
                if (isInputEnabled()) {
                    InputMethodManager inputManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    inputManager.showInputMethodPicker();

                }

            }
        });



    }

    /**
     * Scans the enabled input methods and returns true if any id contains this app's package name.
     * Input method ids begin with the package name, so a match means one of this app's input
     * methods is enabled. The loop does not stop at a match and logs every id.
     */
    public boolean isInputEnabled() {
        boolean isEnabled = false;
        InputMethodManager imeManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> list = imeManager.getEnabledInputMethodList();
        for (int i = 0, size = list.size(); i < size; i++) {
            InputMethodInfo imi = list.get(i);
            Log.d("INPUT ID", imi.getId());
            if (imi.getId().contains(getPackageName())) {
                isEnabled = true;
            }
        }

        return isEnabled;

    }



}
