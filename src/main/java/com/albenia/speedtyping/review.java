/*
 * Shows the result of a typing test. It reads the correct and wrong word counts and the elapsed
 * time in milliseconds from the launching Intent's extras, and writes them into three labels, with
 * the time broken into hours, minutes and seconds. A home button then returns to MainActivity.
 */
package com.albenia.speedtyping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class review extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        Bundle extras = getIntent().getExtras();
        // Without extras the labels keep their layout text. The home button is still wired below.
        if (extras != null) {
            String correct = extras.getString("correct2");
            final TextView textView = findViewById(R.id.correct);
            textView.setText(correct + " words");
            String wrong = extras.getString("wrong2");
            final TextView textView2 = findViewById(R.id.wrong);
            textView2.setText(wrong + " words");
            String Stime = extras.getString("time");
            // The time arrives as a string of milliseconds. A missing or non-numeric value makes
            // parseLong throw a NumberFormatException.
            long time = Long.parseLong(Stime);
            final TextView textView3 = findViewById(R.id.time);
            // Hours are not wrapped. For example, 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and
            // 3725 % 60 = 5 seconds.
            long hr = TimeUnit.MILLISECONDS.toHours(time);
            long min = TimeUnit.MILLISECONDS.toMinutes(time) % 60;
            long second = TimeUnit.MILLISECONDS.toSeconds(time) % 60;
            String minutes = Long.toString(min);
            String seconds = Long.toString(second);
            String hours = Long.toString(hr);
            textView3.setText(hours + " hours, " + minutes + " minutes  and " + seconds + " seconds");
        }
        Button home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("Button Clicked");
                Intent backHome = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(backHome);
                // Finishing removes this screen from the back stack, so Back from MainActivity
                // does not return here.
                finish();

            }
        });

    }

}
