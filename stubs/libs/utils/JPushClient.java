// Stand-in for the app's JPush client: push registration is not part of this build; it keeps the registration it is given.
package utils;

import android.content.Context;

public class JPushClient {

    private static JPushClient instance;

    private int sequence;
    private String alias;

    private JPushClient() {
    }

    public static synchronized JPushClient getInstance(Context context) {
        if (instance == null) {
            instance = new JPushClient();
        }
        return instance;
    }

    /** Keeps the alias the device would be registered under. */
    public void registerJPush(Context context, int sequence, String alias) {
        // Only keeps the values; this stub makes no registration with the JPush service.
        this.sequence = sequence;
        this.alias = alias;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }
}
