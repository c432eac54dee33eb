/*
 * Lets the user pick one of six keyboard backgrounds. On create it reads the saved position from
 * BackGroundPrefrences and greys out and disables the matching button. Tapping another button asks
 * for confirmation in a dialog. Confirming saves the new position and recreates the activity,
 * whose onCreate then disables the new button instead. Leaving by Back shows an interstitial ad.
 */
package quadevo.handwriting.keyboard.MainMenu.KeyboardSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import quadevo.handwriting.keyboard.R;
import quadevo.handwriting.keyboard.ads.AdmobMediaton;

public class SelectKeyboardBackGround extends AppCompatActivity implements View.OnClickListener {

    Button onebg, twobg, threebg, fourbg, fivebg, sixbg;

    /**
     * Holds the saved position, 1 to 6 for a button. With BackGroundPrefrences defaulting to 1,
     * the first button starts disabled when nothing has been saved.
     */
    int selectedPos=0;

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, so this screen is already finishing when the
        // interstitial is asked to show.
        super.onBackPressed();

        AdmobMediaton.show_mediation_Interstitial(SelectKeyboardBackGround.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_keyboard_back_ground);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        selectedPos=BackGroundPrefrences.getImgPositionCategory(getApplicationContext());
        // setDisableButton looks its views up by ID itself, so it works here even though the
        // button fields below are not assigned yet.
        setDisableButton(selectedPos);


        onebg = findViewById(R.id.set_bg1);
        twobg = findViewById(R.id.set_bg2);
        threebg = findViewById(R.id.set_bg3);
        fourbg = findViewById(R.id.set_bg4);
        fivebg = findViewById(R.id.set_bg5);
        sixbg = findViewById(R.id.set_bg6);

        onebg.setOnClickListener(this);
        twobg.setOnClickListener(this);
        threebg.setOnClickListener(this);
        fourbg.setOnClickListener(this);
        fivebg.setOnClickListener(this);
        sixbg.setOnClickListener(this);
    }

    /**
     * Maps a position from 1 to 6 to its button, gives it the disabled drawable and disables it.
     * Any other value matches no case and leaves every button unchanged. This method never
     * re-enables a button; the earlier choice becomes usable again only because recreate()
     * inflates a fresh layout.
     */
    public void setDisableButton(int pos) {
        switch (pos) {
            case 1:
                findViewById(R.id.set_bg1).setBackground(getResources().getDrawable(R.drawable.disable_btn_bg));
                findViewById(R.id.set_bg1).setEnabled(false);
                break;
            case 2:
                findViewById(R.id.set_bg2).setBackground(getResources().getDrawable(R.drawable.disable_btn_bg));
                findViewById(R.id.set_bg2).setEnabled(false);
                break;
            case 3:
                findViewById(R.id.set_bg3).setBackground(getResources().getDrawable(R.drawable.disable_btn_bg));
                findViewById(R.id.set_bg3).setEnabled(false);
                break;
            case 4:
                findViewById(R.id.set_bg4).setBackground(getResources().getDrawable(R.drawable.disable_btn_bg));
                findViewById(R.id.set_bg4).setEnabled(false);
                break;
            case 5:
                findViewById(R.id.set_bg5).setBackground(getResources().getDrawable(R.drawable.disable_btn_bg));
                findViewById(R.id.set_bg5).setEnabled(false);
                break;
            case 6:
                findViewById(R.id.set_bg6).setBackground(getResources().getDrawable(R.drawable.disable_btn_bg));
                findViewById(R.id.set_bg6).setEnabled(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Turns the tapped button's view ID into its position and opens the confirm dialog for it;
        // for example, set_bg4 gives 4.
        switch (v.getId()) {
            case R.id.set_bg1:
                setBackground(1);
                break;
            case R.id.set_bg2:
                setBackground(2);
                break;
            case R.id.set_bg3:
                setBackground(3);
                break;
            case R.id.set_bg4:
                setBackground(4);
                break;
            case R.id.set_bg5:
                setBackground(5);
                break;
            case R.id.set_bg6:
                setBackground(6);
                break;
        }
    }

    /**
     * Goes through onBackPressed, so this handler also triggers the interstitial.
     */
    public void bgtheme_backpress(View view) {
        onBackPressed();
    }

    public void setBackground(int position) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SelectKeyboardBackGround.this);
        View view = getLayoutInflater().inflate(R.layout.selectbg_dialog_layout, null);
        Button okayBtn = view.findViewById(R.id.okay_keyboad_bg);
        Button cancelBtn = view.findViewById(R.id.cancel_keyboard_bg);
        dialogBuilder.setView(view);
        AlertDialog alertDialog = dialogBuilder.create();
        // The dialog is not cancelable, so only Okay or Cancel closes it, and Cancel leaves the
        // stored position untouched.
        alertDialog.setCancelable(false);

        okayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves first, then recreate() rebuilds the screen so onCreate reads the new
                // position. Only the new button stays disabled, and the previous one comes back
                // enabled.
                BackGroundPrefrences.setImgPositionCategory(getApplicationContext(),position);
                setDisableButton(position);
                SelectKeyboardBackGround.this.recreate();
                alertDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
