package su.j2e.af.ui;

import su.j2e.af.base.LifecycleObservable;

public interface RateHelper {

    interface Callback extends LifecycleObservable {
        /**
         * Called at most once every start-count launches, and only while the user is not marked as
         * having rated.
         */
        void onAskToRate();   //по достижению колличества запусков приложения,      ещё не оценивал
    }

    void setAlreadyRate(boolean value);
    boolean isAlreadyRate();
}
