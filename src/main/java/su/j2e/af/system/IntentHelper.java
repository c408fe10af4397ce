/*
 * Declares how code starts an intent and learns its outcome: a host forwards raw activity results
 * to IntentResultListener, and the helper reports successful results or unresolvable intents to
 * IntentListener, keyed by request code.
 */
package su.j2e.af.system;

import android.content.Intent;

/**
 * помощник по намерениям
 * */
public interface IntentHelper {

    interface IntentListener {
        void onIntentResultOk(int requestCode, Intent data);
        void onCantResolveActivity(int requestCode);
    }

    interface IntentHost {
        void addIntentResultListener(IntentResultListener listener);
    }

    interface IntentResultListener {
        void onIntentResult(int requestCode, int resultCode, Intent data);
    }

    void startIntentIfCan(Intent intent, int requestCode, boolean forResults);
    void addIntentListener(IntentListener listener);
}
