/*
 * Runs the callback once all-files access is held, opening this package's access settings page
 * first if needed. The callback runs at most once per request, and not at all if the user returns
 * without granting access.
 */
package com.elletec.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

public final class RequestManageExternalStorage {
    public interface ICallBack {
        void callback();
    }

    public static void request(ActivityCallbackLanucher lanucher, ICallBack back) {
        if (Environment.isExternalStorageManager()) {
            back.callback();
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + lanucher.mCtx.getPackageName()));
            lanucher.launch(intent, result -> {
                if (Environment.isExternalStorageManager()) {
                    back.callback();
                }
            });
        }
    }
}
