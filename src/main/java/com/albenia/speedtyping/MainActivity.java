/*
 * Shows the start screen and, when the start button is clicked, launches the speed_test activity
 * through an explicit intent.
 */
package com.albenia.speedtyping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen, whose button opens the typing test.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The layout must contain a view with id start, or findViewById returns null and this line
        // throws.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), speed_test.class));
            }
        });
    }
}
