/*
 * Reads the Android contacts provider through the given Context's ContentResolver. A name filter
 * returns lightweight ShortContactInfo rows; a full lookup reads one contact's id, lookup key and
 * display name, then runs one extra query per detail kind keyed by that id. Every cursor is closed
 * after use, and a null cursor yields an empty list or a null contact rather than an error.
 */
package su.j2e.af.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsHelperImp implements ContactsHelper {

    private Context mContext;

    /**
     * Order matters: the three index constants below must match the positions of these columns.
     */
    private static final String[] FILTER_PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME
    };
    private static final int FILTER_ID_INDEX = 0;
    private static final int FILTER_LOOKUP_KEY_INDEX = 1;
    private static final int FILTER_DISPLAY_NAME_INDEX = 2;

    public ContactsHelperImp(Context context) {
        mContext = context;
    }

    @Override
    public List<ShortContactInfo> getFilteredContacts(String filter) {
        // Uri.encode escapes the filter so spaces or slashes stay in one path segment; for example
        // "Ann Lee" becomes "Ann%20Lee".
        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI,
                Uri.encode(filter));
        Cursor c = mContext.getContentResolver().query(contactUri, FILTER_PROJECTION, null,
                null, null);
        List<ShortContactInfo> result = new ArrayList<>();
        if (c != null) {
            while (c.moveToNext())
                result.add(new ShortContactInfo(c.getLong(FILTER_ID_INDEX),
                        c.getString(FILTER_LOOKUP_KEY_INDEX),
                        c.getString(FILTER_DISPLAY_NAME_INDEX)));
            c.close();
        }
        return result;
    }

    @Override
    @Nullable
    public ContactInfo getContactInfo(Uri uri) {
        ContactInfo info = null;
        // A null projection returns every column, so fields are looked up by name instead of by
        // fixed index.
        Cursor contact = mContext.getContentResolver().query(uri, null, null, null, null);
        if (contact != null) {
            // Only the first row is read; an empty cursor leaves info null, which callers must
            // handle.
            if (contact.moveToFirst()) {
                long id = contact.getLong(contact
                        .getColumnIndex(ContactsContract.Contacts._ID));
                info = new ContactInfo(id, contact
                        .getString(contact
                                .getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY)),
                        contact
                                .getString(contact
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
                // Each detail list comes from its own query selecting rows whose contact id equals
                // this one, e.g. CONTACT_ID = 42 for id 42.
                info.numbers = getNoEmptyRowsList(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                        ContactsContract.CommonDataKinds.Phone.DATA1);
                info.emails = getNoEmptyRowsList(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id,
                        ContactsContract.CommonDataKinds.Email.DATA1);
                info.addresses = getNoEmptyRowsList(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = " + id,
                        ContactsContract.CommonDataKinds.StructuredPostal.DATA1);
                // Websites and notes live in the generic Data table, so the selection also
                // restricts MIMETYPE to that kind's item type.
                info.websites = getNoEmptyRowsList(ContactsContract.Data.CONTENT_URI,
                        ContactsContract.Data.CONTACT_ID + " = " + id + " and " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE + "'",
                        ContactsContract.CommonDataKinds.Website.DATA1);
                info.notes = getNoEmptyRowsList(ContactsContract.Data.CONTENT_URI,
                        ContactsContract.Data.CONTACT_ID + " = " + id + " and " + ContactsContract.Data.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE + "'",
                        ContactsContract.CommonDataKinds.Note.NOTE);
            }
            contact.close();
        }
        return info;
    }

    @Override
    public ContactInfo getContactInfo(ShortContactInfo shortInfo) {
        // Builds a lookup URI from the stored id and lookup key, then delegates to the Uri
        // overload.
        return getContactInfo(ContactsContract.Contacts.getLookupUri(shortInfo.id, shortInfo.lookupKey));
    }

    /**
     * Collects one named column from every row matching the selection; a null cursor gives an
     * empty list.
     */
    private List<String> getNoEmptyRowsList(Uri uri, String where, String columnName) {
        List<String> result = new ArrayList<>();
        Cursor cur = mContext.getContentResolver().query(uri, null, where, null, null);
        if (cur != null) {
            while (cur.moveToNext()) {
                String value = cur.getString(cur.getColumnIndex(columnName));
                // Drops null values and values made only of whitespace, e.g. "  ", whose trimmed
                // length is 0.
                if (value != null && TextUtils.getTrimmedLength(value) > 0) {
                    result.add(value);
                }
            }
            cur.close();
        }
        return result;
    }
}
