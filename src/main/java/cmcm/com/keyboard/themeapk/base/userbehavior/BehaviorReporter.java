package cmcm.com.keyboard.themeapk.base.userbehavior;

import android.util.Log;

/**
 * Writes the app's behaviour events to the log, one line per event: the table, then its key/value
 * pairs.
 */
public class BehaviorReporter {

    static final String TAG = "BehaviorReporter";
    private static final BehaviorReporter instance = new BehaviorReporter();

    public static BehaviorReporter getInstance() {
        return instance;
    }

    /**
     * @param realtime  whether the event is reported at once
     * @param table     the event's table
     * @param keyValues key, value, key, value...
     */
    public void report(boolean realtime, String table, String... keyValues) {
        StringBuilder event = new StringBuilder(table);
        // i + 1 < length drops a trailing key without a value; table t with a,1,b,2 logs "t
        // a=1&b=2".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            event.append(i == 0 ? ' ' : '&').append(keyValues[i]).append('=').append(keyValues[i + 1]);
        }
        Log.i(TAG, event.toString());
    }
}
