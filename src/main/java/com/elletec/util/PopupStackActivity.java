/*
 * Routes a back press first to the popup stack, then to the back hook subclasses override, and
 * only then to the default behaviour. close removes every popup and skips both hooks.
 */
package com.elletec.util;

import androidx.appcompat.app.AppCompatActivity;

public class PopupStackActivity extends AppCompatActivity {
    public final PopupStack mPopups = new PopupStack();

    public void close() {
        mPopups.popAll();
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mPopups.backPressed()) return;

        if (back()) return;

        super.onBackPressed();
    }

    protected boolean back() {
        return false;
    }
}
