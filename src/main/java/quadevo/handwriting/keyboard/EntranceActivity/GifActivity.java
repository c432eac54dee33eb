package quadevo.handwriting.keyboard.EntranceActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import quadevo.handwriting.keyboard.MainMenu.MainMenuActivity;
import quadevo.handwriting.keyboard.R;

/**
 * The step after onboarding: shows how to write with the keyboard, then leads on to the main menu.
 */
public class GifActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        findViewById(R.id.gif_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GifActivity.this, MainMenuActivity.class));
                finish();
            }
        });
    }
}
