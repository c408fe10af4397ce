/*
 * Wraps an EditText found by id in a root view, reading and replacing its text, and clearing it
 * while telling each ClearListener what text was removed.
 */
package su.j2e.af.widgets;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class BaseTextInputImp implements BaseTextInput {

    protected EditText mEditText;

    private List<ClearListener> mClearListeners = new ArrayList<>();

    public BaseTextInputImp(View rootView, @IdRes int editTextId) {
        mEditText = rootView.findViewById(editTextId);
    }
    public BaseTextInputImp(View rootView, @IdRes int editTextId, ClearListener clearListener) {
        this(rootView, editTextId);
        addClearListener(clearListener);
    }

    public void addClearListener(ClearListener listener) {
        mClearListeners.add(listener);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        // Clearing and appending edits the existing Editable in place rather than swapping it.
        mEditText.getText().clear();
        mEditText.getText().append(text);
    }

    public void clear() {
        // The text is captured before clearing so listeners receive what was removed; they are
        // called even when it was already empty.
        String inputText = mEditText.getText().toString();
        mEditText.getText().clear();

        for (ClearListener listener : mClearListeners) {
            listener.onCleared(inputText);
        }
    }
}
