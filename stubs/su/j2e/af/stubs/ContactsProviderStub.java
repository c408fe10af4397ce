/*
 * Stand-in for the system contacts provider, which is another program: one ContentProvider for
 * ContactsContract.AUTHORITY, backed by an in-memory SQLite database, that answers only the queries
 * ContactsHelperImp makes. Rows are put in through ContentResolver.insert: a contact (display_name,
 * lookup) into Contacts.CONTENT_URI, a detail (contact_id, mimetype, data1) into Data.CONTENT_URI.
 * Register it with Robolectric.setupContentProvider(ContactsProviderStub.class,
 * ContactsContract.AUTHORITY).
 */
package su.j2e.af.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsProviderStub extends ContentProvider {

    // Each match code indexes the table or view it reads.
    private static final String[] TABLES = {"contacts", "contacts", "contacts", "data", "phones",
            "emails", "postals"};
    private static final int FILTER = 1, LOOKUP = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        String[] paths = {"contacts", "contacts/filter/*", "contacts/lookup/*/#", "data",
                "data/phones", "data/emails", "data/postals"};
        for (int code = 0; code < paths.length; code++) {
            MATCHER.addURI(ContactsContract.AUTHORITY, paths[code], code);
        }
    }

    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT)");
        mDb.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT)");
        createKindView("phones", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        createKindView("emails", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        createKindView("postals", ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
        return true;
    }

    private void createKindView(String name, String mimeType) {
        mDb.execSQL("CREATE VIEW " + name + " AS SELECT * FROM data WHERE mimetype = '" + mimeType
                + "'");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        int code = MATCHER.match(uri);
        // The caller's selection and arguments are replaced here rather than combined, unlike the
        // system contacts provider. The filter matches any substring of display_name.
        if (code == FILTER) {
            selection = "display_name LIKE ?";
            selectionArgs = new String[]{"%" + uri.getLastPathSegment() + "%"};
        } else if (code == LOOKUP) {
            selection = "lookup = ?";
            selectionArgs = new String[]{uri.getPathSegments().get(2)};
        }
        return mDb.query(TABLES[code], projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, mDb.insert(TABLES[MATCHER.match(uri)], null, values));
    }

    @Override
    public String getType(Uri uri) {
        // getType, delete and update throw here, whereas the system contacts provider answers
        // them.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
