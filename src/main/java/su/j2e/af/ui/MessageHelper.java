package su.j2e.af.ui;

import android.view.View;

/**
 * общепринятые сообщения ошибок и т.п. и их отображения
 * */
public interface MessageHelper {

    /**
     * Short messages and both showAction forms are shown as Snackbars attached to the parent view.
     */
    void showShort(int stringRes);
    void showShort(String text);
    void showNoAppsFound();
    void showAction(int textRes, int titleRes, View.OnClickListener action);
    void showAction(String text, String actionTitle, View.OnClickListener action);
}
