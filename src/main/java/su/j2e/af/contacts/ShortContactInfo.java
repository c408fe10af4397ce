/*
 * Immutable contact identity that can be serialized, for instance into a Bundle.
 */
package su.j2e.af.contacts;

import java.io.Serializable;

public class ShortContactInfo implements Serializable {

    public final long id;
    public final String lookupKey;
    public final String displayName;

    public ShortContactInfo(long id, String lookupKey, String displayName) {
        this.id = id;
        this.lookupKey = lookupKey;
        // A missing display name becomes an empty string, so displayName is never null.
        this.displayName = displayName == null ? "" : displayName;
    }
}
