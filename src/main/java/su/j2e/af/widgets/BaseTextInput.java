/*
 * Contract for a text field that can be read, set and cleared, notifying listeners.
 */
package su.j2e.af.widgets;

public interface BaseTextInput {
    interface ClearListener {
        void onCleared(String text);
    }
    String getText();
    void setText(String text);
    void clear();
    void addClearListener(ClearListener listener);
}
