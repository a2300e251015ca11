/*
 * Robolectric tests that drive the start screen, the typing test and the review screen in the JVM.
 * Each test builds its activity, acts on views or menu items, then reads the results from shadows:
 * the next started intent, the latest dialog or toast. The scoring tests all submit the same
 * passage with a single word changed, so the expected counts follow from that one edit.
 */
package com.albenia.speedtyping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpeedTypingTest {

    /**
     * Twelve space-separated words, counting "dog." and "perfect." with their full stops, so one
     * changed word gives 11 correct and 1 wrong.
     */
    private static final String PASSAGE = "The quick brown fox jumps over the lazy dog. Practice makes perfect.";

    /**
     * Reads the intent this activity most recently asked to start, as recorded by its shadow, so
     * callers can check which screen would open.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs a fresh test screen through setup(), so its views exist before the text is entered and
     * the submit button is clicked.
     */
    private static speed_test submit(String typed) {
        speed_test test = Robolectric.buildActivity(speed_test.class).setup().get();
        ((EditText) test.findViewById(R.id.editText)).setText(typed);
        test.findViewById(R.id.button).performClick();
        return test;
    }

    @Test
    public void startButtonOpensTest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        assertEquals(speed_test.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void submitScoresAndColoursPassage() {
        speed_test test = submit(PASSAGE.replace("fox", "cat"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your Score:", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Only the start of the message is checked, so any lines the dialog adds after the word
        // counts do not affect this test.
        assertTrue(message, message.startsWith("Correct : 11 words\nWrong : 1 words\n"));
        Spanned coloured = (Spanned) ((TextView) test.findViewById(R.id.textView)).getText();
        ForegroundColorSpan[] spans = coloured.getSpans(0, coloured.length(), ForegroundColorSpan.class);
        // One colour span per word is expected; index 3 is the fourth word, where "cat" replaced
        // "fox", and index 2, "brown", must not be red.
        assertEquals(12, spans.length);
        assertEquals(Color.RED, spans[3].getForegroundColor());
        assertTrue(spans[2].getForegroundColor() != Color.RED);
    }

    @Test
    public void okOpensReviewWithScore() {
        speed_test test = submit(PASSAGE.replace("fox", "cat"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs any work queued on the main looper by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = next(test);
        assertEquals(review.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("correct2"));
        assertEquals("1", intent.getStringExtra("wrong2"));
        // The elapsed time arrives as a string and is only checked to parse as a non-negative
        // number, since its exact value depends on how fast the test runs.
        assertTrue(Long.parseLong(intent.getStringExtra("time")) >= 0);
    }

    @Test
    public void shortInputShowsToastAndNoScore() {
        // Four words against the twelve-word passage count as incomplete input, so a toast is
        // expected and no score dialog.
        submit("The quick brown fox");
        assertTrue(ShadowToast.showedToast("You have not entered the full text"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void upArrowLeadsToStartScreen() {
        speed_test test = Robolectric.buildActivity(speed_test.class).setup().get();
        // Sends the home (up) item through the menu path; it must be handled, and the parent
        // intent must point back to the start screen.
        assertTrue(test.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(), test.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void reviewShowsScoreAndHomeClosesIt() {
        Intent intent = new Intent().putExtra("correct2", "11").putExtra("wrong2", "1").putExtra("time", "3725000");
        review review = Robolectric.buildActivity(review.class, intent).setup().get();
        assertEquals("11 words", ((TextView) review.findViewById(R.id.correct)).getText().toString());
        assertEquals("1 words", ((TextView) review.findViewById(R.id.wrong)).getText().toString());
        // 3725000 milliseconds is 3725 seconds: 3600 give one hour, 120 give two minutes, and 5
        // seconds remain.
        assertEquals("1 hours, 2 minutes  and 5 seconds", ((TextView) review.findViewById(R.id.time)).getText().toString());
        review.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), next(review).getComponent().getClassName());
        assertTrue(review.isFinishing());
    }
}
