/*
 * Builds the launcher screen in code. onCreate reads every fact through MySQLiteHelper, puts a
 * newline after each text, and shows the result as the only view.
 */
package com.pririlin.AmazingFootballFacts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

    /**
     * The launcher screen: the text of every fact, one a line.
     */
    public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        try {
            StringBuilder text = new StringBuilder();
            for (Facts facts : new MySQLiteHelper(this).getAllFacts()) {
                // Each fact ends with '\n', so facts "a" and "b" give "a\nb\n", and an empty table
                // gives an empty string.
                text.append(facts.getFact()).append('\n');
            }
            textView.setText(text);
        } catch (Exception e) {
            textView.setText(e.getMessage());
        }
        setContentView(textView);
    }
}
