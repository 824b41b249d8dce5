/*
 * Starts MainActivity under Robolectric and checks that its view shows every shipped fact in table
 * order, each followed by a newline.
 */
package com.pririlin.AmazingFootballFacts;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsEveryFactOneALine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView makes the TextView the only child of android.R.id.content, so child 0 is
        // that view.
        TextView textView = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(String.join("\n", MySQLiteHelperTest.SHIPPED) + "\n", textView.getText().toString());
    }
}
