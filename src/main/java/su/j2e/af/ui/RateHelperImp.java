package su.j2e.af.ui;

import android.app.Activity;

import su.j2e.af.base.LifecycleObservable;
import su.j2e.af.system.PrefsHelper;
import su.j2e.af.system.PrefsHelperImp;

public class RateHelperImp implements RateHelper, LifecycleObservable.Listener {

    private static final String KEY_PREFS_START_COUNT = "KEY_PREFS_START_COUNT";
    private static final String KEY_PREFS_ALREADY_RATE = "KEY_PREFS_ALREADY_RATE";

    private static final int DEFAULT_START_COUNT_BEFORE_ASK = 10;

    private Callback mCallback;
    private PrefsHelper mPrefsHelper;
    private int mStartCountBeforeAsk;

    /**
     * A startCountBeforeAsk of 1 or less makes every counted launch ask.
     */
    public RateHelperImp(Activity activity, Callback callback, int startCountBeforeAsk){
        mCallback = callback;
        mCallback.addLifecycleListener(this);
        mStartCountBeforeAsk = startCountBeforeAsk;
        mPrefsHelper = new PrefsHelperImp(activity);
    }

    public RateHelperImp(Activity activity, Callback callback){
        this(activity, callback, DEFAULT_START_COUNT_BEFORE_ASK);
    }

    @Override
    public void onLifecycleEvent(int event) {
        // Only lifecycle event 1 counts a launch; all other events are ignored.
        if (event == 1) {
            // Once marked as rated, the counter is never read or written again.
            if (!isAlreadyRate()) {
                //считываем сохранённое количество запусков приложения
                int count = mPrefsHelper.getInt(KEY_PREFS_START_COUNT, 0);
                //и дополняем его одним (текущим)
                count++;
                //и если n раз запущено приложение,
                if (count >= mStartCountBeforeAsk) {
                    //обнуляем (чтобы опять n раз ждать приглашения сделать отзыв)
                    count = 0;
                    //и задаем вопрос с предложением сделать отзыв
                    mCallback.onAskToRate();
                }
                //сохраняем набранное количество (если только что спросили, то это - 0)
                mPrefsHelper.putInt(KEY_PREFS_START_COUNT, count);
            }
        }
    }

    @Override
    public void setAlreadyRate(boolean isAlreadyRate) {
        // Setting false puts the user back into the asking cycle with the stored count.
        mPrefsHelper.putBoolean(KEY_PREFS_ALREADY_RATE, isAlreadyRate);
    }

    @Override
    public boolean isAlreadyRate() {
        return mPrefsHelper.getBoolean(KEY_PREFS_ALREADY_RATE, false);
    }
}
