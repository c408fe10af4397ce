/*
 * Builds standard Android intents for viewing a URL, sharing plain text, picking a contact and
 * recognizing speech. Each one goes to the inherited startIntentIfCan, which starts it only if
 * some activity can handle it. Contact picking and recognition ask for a result, which comes back
 * through the IntentListeners of IntentHelperImp. getRecognitionResults then reads the recognized
 * phrases from that result intent.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * взаимодействие с системой через сторонние приложения
 * */
public class CommonIntentHelperImp extends IntentHelperImp
        implements CommonIntentHelper {

    public CommonIntentHelperImp(IntentHost intentHost, Context context, Activity activity) {
        super(intentHost, context, activity);
    }

    @Override
    public void openUrl(String url, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Started without a result, so the request code only reaches listeners when no app can
        // open the URL.
        startIntentIfCan(intent, requestCode, false);
    }

    @Override
    public void send(String text, int requestCode) {
        Intent intent = new Intent()
                .setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain");
        // A chooser wraps the send intent so the user picks a target app each time; the null
        // argument means the chooser has no title.
        startIntentIfCan(Intent.createChooser(intent, null), requestCode, false);
    }

    @Override
    public void pickContact(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Started for a result so the picked contact's URI comes back through onIntentResultOk.
        startIntentIfCan(intent, requestCode, true);
    }

    /**
     * @param lang  -  Constant should be one of the IETF language tags. If null, default locale will be used.
     *              <br>example  :<i>Locale.getDefault().toString()</i>   or   "ru-RU"  or   "ru_RU"
     * */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void recognizeVoice(int requestCode, @Nullable String prompt,
                               @Nullable String lang) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        if (prompt != null) {
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);
        }
        if (lang != null) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, lang);
        }

        // Started for a result; the phrases arrive in the result intent, to be read with
        // getRecognitionResults.
        startIntentIfCan(intent, requestCode, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<String> getRecognitionResults(Intent intent) {
        if (intent.getExtras() != null) {
            // The raw cast reads EXTRA_RESULTS as a list of candidate phrases; a missing extras
            // bundle or a missing key falls through to an empty list, never null.
            ArrayList<String> recognizingResults = (ArrayList)intent.getExtras().get(RecognizerIntent.EXTRA_RESULTS);
            if (recognizingResults != null) {
                return recognizingResults;
            }
        }
        return new ArrayList<>();
    }
}
