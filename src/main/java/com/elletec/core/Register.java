/*
 * Registration checks and key entry run in native code, which reads and fills the plain RG record.
 * RG turns its expiry timestamp into a date string. The purchase address is fixed in Java, while
 * the renewal address and the unregistered limit come from native code.
 */
package com.elletec.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Register {
    static native public int checkRegistered(RG data);
    static native public String doRegisterRetErr(boolean upgrade, String user, String key);

    static public class RG {
        public String user = "";
        public String key = "";
        public String pid = "";
        public int expt = 0;
        public long cdt = 0;
        public int kval = 0;
        public long expiredt = 0;
        public long currentdt = 0;
        public int ver = 0;

        /**
         * expiredt holds seconds since the epoch, so it is multiplied by 1000 for Date's
         * milliseconds; 86400 formats as 1970-01-02 in UTC, and the shown day depends on the
         * default time zone.
         */
        public String expirationDisplay() {
            var sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return sdf.format(new Date(expiredt * 1000));
        }
    }

    static public String buyUrl() {
        return "https://www.tts-vendor.example/purchase-tts-converter.html#android";
    }
    static native public String renewUrl();
    static native public int UNREGISTER_LIMIT_SECONDS();
    static native public void clearRegister();
}
