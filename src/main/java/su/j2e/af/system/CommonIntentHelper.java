/*
 * Declares the common third-party actions layered on IntentHelper: opening a URL, sending text,
 * picking a contact and speech recognition, each tagged with a caller-chosen request code.
 */
package su.j2e.af.system;

import android.content.Intent;
import android.support.annotation.Nullable;

import java.util.List;

public interface CommonIntentHelper extends IntentHelper {
    /**
     * Distinct request codes 100 to 106 that callers can pass to the methods below.
     */
    int REQUEST_CODE_SHARE = 100;
    int REQUEST_CODE_RATE = 101;
    int REQUEST_CODE_OPEN = 102;
    int REQUEST_CODE_SEND = 103;
    int REQUEST_CODE_VIEW = 104;
    int REQUEST_CODE_RECOGNIZE = 105;
    int REQUEST_CODE_PICK = 106;

    void openUrl(String url, int requestCode);
    void send(String text, int requestCode);
    void pickContact(int requestCode);

    void recognizeVoice(int requestCode, @Nullable String prompt, @Nullable String lang);
    List<String> getRecognitionResults(Intent intent);
}
