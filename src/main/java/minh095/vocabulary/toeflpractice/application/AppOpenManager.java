package minh095.vocabulary.toeflpractice.application;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Stand-in for the app-open ads manager. It watches the app coming to the foreground, as the
 * real one does, but the ad SDK is not part of this build, so it shows no ad.
 */
public class AppOpenManager implements LifecycleObserver {

    public AppOpenManager(Application application) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
    }
}
