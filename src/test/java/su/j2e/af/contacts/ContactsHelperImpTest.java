/*
 * Robolectric tests for ContactsHelperImp against a stub contacts provider. Each test inserts
 * contacts through the activity's ContentResolver, then asks the helper for a name-filtered list
 * or for one contact's full details. The stub is registered before the activity is built, and the
 * helper reads through the same resolver the test writes to.
 */
package su.j2e.af.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import su.j2e.af.AppActivity;
import su.j2e.af.stubs.ContactsProviderStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ContactsHelperImpTest {

    private ContentResolver mResolver;
    private ContactsHelper mHelper;

    @Before
    public void setUp() {
        // Registering the stub under the contacts authority sends the ContactsContract URIs used
        // here to it instead of to a real provider.
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mResolver = activity.getContentResolver();
        mHelper = new ContactsHelperImp(activity);
    }

    /**
     * Inserts one contact row, then one Data row per pair of varargs: even slots hold MIME types
     * and odd slots the DATA1 value. Two pairs give two Data rows tied to the new id; an odd count
     * would index past the end.
     */
    private long addContact(String lookupKey, String name, String... mimeTypesAndValues) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.LOOKUP_KEY, lookupKey);
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        long id = ContentUris.parseId(mResolver.insert(ContactsContract.Contacts.CONTENT_URI, contact));
        for (int i = 0; i < mimeTypesAndValues.length; i += 2) {
            ContentValues data = new ContentValues();
            data.put(ContactsContract.Data.CONTACT_ID, id);
            data.put(ContactsContract.Data.MIMETYPE, mimeTypesAndValues[i]);
            data.put(ContactsContract.Data.DATA1, mimeTypesAndValues[i + 1]);
            mResolver.insert(ContactsContract.Data.CONTENT_URI, data);
        }
        return id;
    }

    @Test
    public void filteredContactsAreThoseWhoseNameMatches() {
        long ann = addContact("ann-key", "Ann Lee");
        addContact("bob-key", "Bob");
        // Lower-case 'ann' still finds 'Ann Lee', so the match ignores case, and 'Bob' is left
        // out.
        List<ShortContactInfo> found = mHelper.getFilteredContacts("ann");
        assertEquals(1, found.size());
        assertEquals(ann, found.get(0).id);
        assertEquals("ann-key", found.get(0).lookupKey);
        assertEquals("Ann Lee", found.get(0).displayName);
    }

    @Test
    public void contactInfoHoldsEachKindOfDetailWithoutBlanks() {
        // The second phone is a single space and must be dropped as blank, so the numbers come
        // back as just 555-01 and 555-02, in insert order.
        long id = addContact("ann-key", "Ann Lee",
                CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-01",
                CommonDataKinds.Phone.CONTENT_ITEM_TYPE, " ",
                CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-02",
                CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@example.org",
                CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "1 Main St",
                CommonDataKinds.Website.CONTENT_ITEM_TYPE, "ann.example.org",
                CommonDataKinds.Note.CONTENT_ITEM_TYPE, "met at work");
        // Bob's phone must not show up among Ann's details.
        addContact("bob-key", "Bob", CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "555-09");

        ContactInfo info = mHelper.getContactInfo(new ShortContactInfo(id, "ann-key", "Ann Lee"));
        assertEquals(id, info.id);
        assertEquals("Ann Lee", info.displayName);
        assertEquals(Arrays.asList("555-01", "555-02"), info.numbers);
        assertEquals(Collections.singletonList("ann@example.org"), info.emails);
        assertEquals(Collections.singletonList("1 Main St"), info.addresses);
        assertEquals(Collections.singletonList("ann.example.org"), info.websites);
        assertEquals(Collections.singletonList("met at work"), info.notes);
    }

    @Test
    public void contactInfoOfAContactThatIsNotThereIsNull() {
        // A lookup URI for an id and key that were never inserted gives null, not an empty
        // ContactInfo. This overload takes a Uri instead of a ShortContactInfo.
        assertNull(mHelper.getContactInfo(ContactsContract.Contacts.getLookupUri(3, "gone")));
    }
}
