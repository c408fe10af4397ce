/*
 * Objects that save their state to a Bundle and restore it.
 */
package su.j2e.af.base;

import android.os.Bundle;

public interface Stateable {

    void saveState(Bundle outState);

    void restoreState(Bundle savedState);

}
