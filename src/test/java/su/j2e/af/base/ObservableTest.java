/*
 * Checks that Observable hands the same event data to every added observer, calling them in the
 * order they were added: "x" becomes "1x" and then "2x".
 */
package su.j2e.af.base;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ObservableTest {

    @Test
    public void notifiesEachObserverInOrder() {
        Observable<String> observable = new Observable<>();
        List<String> got = new ArrayList<>();
        observable.add(data -> got.add("1" + data));
        observable.add(data -> got.add("2" + data));
        observable.notifyEvent("x");
        assertEquals(Arrays.asList("1x", "2x"), got);
    }
}
