/*
 * Starts the main screen as its host does and prints each shown, non-empty text view under a
 * heading, one line apiece.
 */
package com.elletec.text2speech;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The start command (`mvn test -Dtest=StartApp`): starts the app as its host does and prints what the main screen shows. */
public class StartApp extends AppTestBase {
    @Test
    public void start() {
        MainActivity main = startMain();
        System.out.println("Text2Speech main screen:");
        for (View v : views(root(main)))
            if (v instanceof TextView t && v.isShown() && t.getText().length() > 0) System.out.println("  " + t.getText());
    }
}
