/*
 * Runs a timed typing test against the text shown in the scrollable textView. The clock starts
 * when the activity is created. A button press splits the shown text and the typed text into words
 * and refuses to score unless both have the same number of words. It then compares the words by
 * position, recolours the shown text green or red, and shows a score dialog. The dialog's Ok
 * button opens the review screen, passing the counts and the elapsed milliseconds as string
 * extras.
 */
package com.albenia.speedtyping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class speed_test extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);

        final Button button = findViewById(R.id.button);
        final TextView textView = findViewById(R.id.textView);
        textView.setMovementMethod(new ScrollingMovementMethod());
        // The start time is captured once, here. The elapsed time therefore spans from activity
        // creation to the press that passes validation, including any earlier rejected presses.
        final long startTime = System.currentTimeMillis();


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String original = textView.getText().toString();

                EditText user_input = findViewById(R.id.editText);

                // "\\s" splits on each single whitespace character, so two spaces in a row give an
                // empty word: "a  b" becomes ["a", "", "b"], which counts as three words.
                String[] arrOriginal = original.split("\\s");
                String[] arrUserInput = user_input.getText().toString().split("\\s");

                int correct = 0;
                int wrong = 0;

                boolean Validated = true;
                // On a count mismatch only the toasts appear. Nothing is scored, and the clock
                // keeps running until a later press validates.
                if (arrOriginal.length != arrUserInput.length) {
                    Validated = false;
                    Toast.makeText(getApplicationContext(), "You have not entered the full text", Toast.LENGTH_LONG).show();
                    Toast.makeText(getApplicationContext(), "Make sure to see all the text", Toast.LENGTH_LONG).show();
                }

                if (Validated) {

                    StringBuffer buffer = new StringBuffer();

                    for (int index = 0; index < arrOriginal.length; index++) {
                        // Words are matched only by position, with exact, case-sensitive equality.
                        // A word skipped early in the input shifts every later word and marks them
                        // wrong.
                        if (arrOriginal[index].equals(arrUserInput[index])) {
                            correct++;
                            // The original word is shown in both branches. Colour alone tells
                            // whether the typed word matched.
                            buffer.append("<font color='green'> " + arrOriginal[index] + " </font>");
                        } else {
                            wrong++;
                            buffer.append("<font color='red'> " + arrOriginal[index] + " </font>");
                        }
                    }

                    // The plain reference text is replaced by the coloured HTML version of the
                    // same words.
                    textView.setText(Html.fromHtml(buffer.toString()));


                    long diff = System.currentTimeMillis() - startTime;
                    String correct3 = Integer.toString(correct);
                    String wrong3 = Integer.toString(wrong);
                    // The raw millisecond count is sent as a string because review parses it back
                    // with Long.parseLong.
                    String time = Long.toString(diff);

                    long hr = TimeUnit.MILLISECONDS.toHours(diff);
                    long min = TimeUnit.MILLISECONDS.toMinutes(diff) % 60;
                    long second = TimeUnit.MILLISECONDS.toSeconds(diff) % 60;
                    String minutes = Long.toString(min);
                    String seconds = Long.toString(second);
                    String hours = Long.toString(hr);


                    AlertDialog.Builder builder = new AlertDialog.Builder(speed_test.this);
                    builder.setTitle("Your Score:");
                    builder.setMessage("Correct : " + correct3 + " words");
                    builder.setMessage("Wrong : " + wrong3 + " words");
                    // Each setMessage call replaces the previous message, so this combined text is
                    // the one the dialog shows.
                    builder.setMessage("Correct : " + correct3 + " words" + '\n' +
                            "Wrong : " + wrong3 + " words" + '\n' +
                            hours + " hours " + minutes + " minutes " + seconds + " seconds");
                    builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent toReview = new Intent(getApplicationContext(), review.class);
                            // These keys must match the ones review reads: "correct2", "wrong2"
                            // and "time".
                            toReview.putExtra("correct2", correct3);
                            toReview.putExtra("wrong2", wrong3);
                            toReview.putExtra("time", time);
                            // This activity is not finished, so Back from review returns to the
                            // scored test.
                            startActivity(toReview);
                        }
                    }).create();
                    builder.show();
                }
            }
        });

        // This shows the Up arrow in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
    }
}
