/*
 * Forwards lifecycle events from a LifecycleOwner to an AppOpenManager and reacts only to
 * ON_START.
 */
package minh095.vocabulary.toeflpractice.application;

import androidx.annotation.Keep;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * ADAPTER used to call existing methods on {@link AppOpenManager}. It is invoked by Lifecycle.
 */
@Keep
@SuppressWarnings({"unchecked", "deprecation"})
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // Calls flagged onAny are dropped. An ON_START call reaches mReceiver.onStart only when
        // there is no logger or the logger approves the "onStart" call. Every other event falls
        // through with no effect.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
