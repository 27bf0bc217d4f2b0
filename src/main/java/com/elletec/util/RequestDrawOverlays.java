/*
 * Checks the draw-over-other-apps permission and reports the outcome through IRequest. If the
 * permission is missing, askToRequest receives a runnable that opens this package's overlay
 * settings page. The permission is checked again when the user returns.
 */
package com.elletec.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;

public final class RequestDrawOverlays {
    public interface IRequest {
        void askToRequest(Runnable toRequest);

        void callback(boolean granted);
    }

    public static void request(ActivityCallbackLanucher<Intent, ActivityResult> lanucher, IRequest iService) {
        if (Settings.canDrawOverlays(lanucher.mCtx)) {
            iService.callback(true);
        } else {
            iService.askToRequest(() -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + lanucher.mCtx.getPackageName()));
                lanucher.launch(intent, result -> {
                    if (!Settings.canDrawOverlays(lanucher.mCtx)) {
                        iService.callback(false);
                    } else {
                        // A grant is reported after a one-second delay on the current thread's
                        // looper, while a refusal is reported at once.
                        new Handler().postDelayed(() -> iService.callback(true), 1000);
                    }
                });
            });
        }
    }
}
