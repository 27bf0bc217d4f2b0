/*
 * Wraps an activity result launcher so each launch can take its own callback instead of one fixed
 * at registration. The constructor registers the contract with the activity, which must happen
 * before the activity is started. launch stores the callback and starts the request, and the
 * registered handler passes the result to that stored callback once.
 */
package com.elletec.util;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityCallbackLanucher<I, O> {

    public AppCompatActivity mCtx;
    private ActivityResultLauncher<I> mLanucher;
    private ActivityResultCallback<O> mCallback = null;


    public ActivityCallbackLanucher(AppCompatActivity ctx, ActivityResultContract<I, O> contract) {
        mCtx = ctx;
        mLanucher = ctx.registerForActivityResult(contract, result -> {
            if (mCallback != null) {
                // The callback is cleared before it runs, so a result with no pending callback is
                // ignored, and the callback may safely launch again.
                var tmp = mCallback;
                mCallback = null;
                tmp.onActivityResult(result);
            }
        });
    }

    public static ActivityCallbackLanucher<String, Boolean> requestPermissionLauncher(AppCompatActivity ctx) {
        return new ActivityCallbackLanucher<>(ctx, new ActivityResultContracts.RequestPermission());
    }

    public static ActivityCallbackLanucher<Intent, ActivityResult> startActivityForResultLauncher(AppCompatActivity ctx) {
        return new ActivityCallbackLanucher<>(ctx, new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * Only one callback is held, so launching again before a result arrives replaces the earlier
     * callback.
     */
    public void launch(I input, ActivityResultCallback<O> callback) {
        mCallback = callback;
        mLanucher.launch(input);
    }
}
