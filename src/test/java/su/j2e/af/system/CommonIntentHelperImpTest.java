/*
 * Robolectric tests for CommonIntentHelperImp, which starts common intents (open a URL, share
 * text, pick a contact, recognize speech) and reports back through IntentListener. The activity
 * fills every constructor role, and the recorded strings show which callback fired with which
 * code. Without a matching ResolveInfo in the shadow package manager nothing resolves, so each
 * test installs handlers for just the intents it expects to start.
 */
package su.j2e.af.system;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.j2e.af.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonIntentHelperImpTest {

    private AppActivity mActivity;
    private ShadowActivity mShadow;
    private CommonIntentHelper mHelper;
    /**
     * Holds 'ok <code> <uri>' for delivered results and 'none <code>' for intents no app could
     * handle, in call order.
     */
    private final List<String> mHeard = new ArrayList<>();

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mShadow = shadowOf(mActivity);
        mHelper = new CommonIntentHelperImp(mActivity, mActivity, mActivity);
        mHelper.addIntentListener(new IntentHelper.IntentListener() {
            @Override
            public void onIntentResultOk(int requestCode, Intent data) {
                mHeard.add("ok " + requestCode + " " + data.getData());
            }

            @Override
            public void onCantResolveActivity(int requestCode) {
                mHeard.add("none " + requestCode);
            }
        });
    }

    /** Stands in for another app that handles the intent. */
    private void installHandlerFor(Intent intent) {
        // Registers a fake activity for an intent equal to this one, so the package manager can
        // resolve it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Handler";
        shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void eachIntentTellsItsCodeWhenNoAppCanHandleIt() {
        mHelper.openUrl("https://example.org", 1);
        mHelper.send("hi", 2);
        mHelper.pickContact(3);
        mHelper.recognizeVoice(4, null, null);
        // With no handlers installed, each of the four calls reports its own code through
        // onCantResolveActivity, and no activity is started.
        assertEquals(Arrays.asList("none 1", "none 2", "none 3", "none 4"), mHeard);
        assertNull(mShadow.getNextStartedActivity());
    }

    @Test
    public void openUrlAndSendStartTheirIntents() {
        installHandlerFor(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org")));
        // send is shown through a chooser, so a handler for ACTION_CHOOSER is what lets it
        // resolve.
        installHandlerFor(new Intent(Intent.ACTION_CHOOSER));
        mHelper.openUrl("https://example.org", 1);
        Intent view = mShadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org"), view.getData());
        mHelper.send("hi", 2);
        Intent chooser = mShadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as EXTRA_INTENT and carries the text as
        // EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
        // Nothing reaches the listener, because starting an intent produces no result.
        assertTrue(mHeard.isEmpty());
    }

    @Test
    public void recognizeVoicePutsOnlyTheExtrasGiven() {
        installHandlerFor(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        mHelper.recognizeVoice(5, "Say it", "ru-RU");
        // Speech recognition is started for a result, so it is read from the for-result queue
        // along with its request code.
        ShadowActivity.IntentForResult given = mShadow.getNextStartedActivityForResult();
        assertEquals(5, given.requestCode);
        assertEquals("Say it", given.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertEquals("ru-RU", given.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        mHelper.recognizeVoice(6, null, null);
        ShadowActivity.IntentForResult plain = mShadow.getNextStartedActivityForResult();
        assertEquals(6, plain.requestCode);
        // A null prompt and a null language leave those extras out entirely rather than storing
        // nulls.
        assertFalse(plain.intent.hasExtra(RecognizerIntent.EXTRA_PROMPT));
        assertFalse(plain.intent.hasExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void aPickedContactComesBackOnlyWhenOk() {
        Intent pick = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        installHandlerFor(pick);
        // REQUEST_CODE_PICK is the code expected in the result string below, where it reads 106.
        mHelper.pickContact(CommonIntentHelper.REQUEST_CODE_PICK);
        Intent started = mShadow.getNextStartedActivityForResult().intent;
        assertEquals(pick.getAction(), started.getAction());
        assertEquals(pick.getData(), started.getData());

        // Both results go to the activity's onActivityResult. The cancelled one is dropped, and
        // only RESULT_OK yields an 'ok' entry with the returned URI.
        mShadow.receiveResult(started, Activity.RESULT_CANCELED, new Intent());
        mShadow.receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("c://7")));
        assertEquals(Arrays.asList("ok 106 c://7"), mHeard);
    }

    @Test
    public void recognitionResultsAreReadOrEmpty() {
        ArrayList<String> phrases = new ArrayList<>(Arrays.asList("one", "won"));
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, phrases);
        assertEquals(phrases, mHelper.getRecognitionResults(data));
        // An intent without EXTRA_RESULTS gives an empty list, not null.
        assertTrue(mHelper.getRecognitionResults(new Intent()).isEmpty());
    }
}
