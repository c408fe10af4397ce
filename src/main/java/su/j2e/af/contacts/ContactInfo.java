/*
 * Extends the short contact identity with lists of detail strings.
 */
package su.j2e.af.contacts;

import java.util.List;

public class ContactInfo extends ShortContactInfo {

    /**
     * Null until assigned; ContactsHelperImp.getContactInfo fills all five, possibly with empty
     * lists.
     */
    public List<String> numbers;
    public List<String> emails;
    public List<String> addresses;
    public List<String> websites;
    public List<String> notes;


    public ContactInfo(long id, String lookupKey, String displayName) {
        super(id, lookupKey, displayName);
    }
}
