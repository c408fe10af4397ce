/*
 * Contract for searching contacts by name and loading full contact details.
 */
package su.j2e.af.contacts;

import android.net.Uri;

import java.util.List;

public interface ContactsHelper {

    List<ShortContactInfo> getFilteredContacts(String filter);

    ContactInfo getContactInfo(Uri data);

    ContactInfo getContactInfo(ShortContactInfo shortInfo);
}
