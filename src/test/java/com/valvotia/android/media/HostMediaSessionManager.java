/*
 * createSession returns the ISession proxy of a new Record, and that Record also handles the
 * ISessionController proxy, so one invoke method serves both interfaces by method name. Session
 * set calls store values under the name without "set", and controller get calls read them back
 * under the same key. Registered controller callbacks are told of each change, and transport calls
 * become calls on the session's callback with this process's pid and uid added. A controller hears
 * only the changes made after it registers.
 */
package com.valvotia.android.media;

import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.ParcelableListBinder;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part for tests and the start: on a device, the system's media session service links
 * a MediaSession to the MediaControllers of its token. Under Robolectric that service is an empty
 * proxy, so controllers never reach the session. This shadow (with {@link HostMediaController},
 * set in robolectric.properties) makes each new session an in-process record: the controller's
 * transport calls go to the session's callback, its getters return what the session last set,
 * and its registered callbacks hear each change.
 */
@Implements(MediaSessionManager.class)
public class HostMediaSessionManager extends ShadowMediaSessionManager {

    /** Controller calls whose session callback is not named "on" + the call's name. */
    private static final Map<String, String> CALLBACK_NAMES = new HashMap<>();

    static {
        // For example, skipToQueueItem(pkg, id) becomes onSkipToTrack(pkg, pid, uid, id).
        CALLBACK_NAMES.put("sendCommand", "onCommand");
        CALLBACK_NAMES.put("sendCustomAction", "onCustomAction");
        CALLBACK_NAMES.put("skipToQueueItem", "onSkipToTrack");
    }

    /**
     * The ISession returned here is what the framework's MediaSession drives; the callback stub is
     * passed on as the Record's ISessionCallback.
     */
    @Implementation
    protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
        return new Record(callback, tag, sessionInfo).session;
    }

    /**
     * The listeners list is copy-on-write, so a listener that registers or unregisters while being
     * notified does not disturb the loop in notifyListeners.
     */
    private static class Record implements InvocationHandler {
        final ISessionCallback callback;
        final Map<String, Object> values = new HashMap<>();
        final List<ISessionControllerCallback> listeners = new CopyOnWriteArrayList<>();
        final ISession session = (ISession) Proxy.newProxyInstance(ISession.class.getClassLoader(),
                new Class<?>[]{ISession.class}, this);
        final ISessionController controller = (ISessionController) Proxy.newProxyInstance(
                ISessionController.class.getClassLoader(), new Class<?>[]{ISessionController.class}, this);
        /**
         * asBinder on both proxies returns this one Binder, so the session and its controller
         * share a token binder.
         */
        final Binder binder = new Binder();

        Record(ISessionCallback callback, String tag, Bundle sessionInfo) {
            this.callback = callback;
            // Stored under the getter names, so getTag, getSessionInfo and getPackageName are
            // answered by the generic get branch below.
            values.put("Tag", tag);
            values.put("SessionInfo", sessionInfo);
            values.put("PackageName", RuntimeEnvironment.getApplication().getPackageName());
            // A token read back from a parcel finds the controller again.
            binder.attachInterface(controller, "android.media.session.ISessionController");
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            String name = method.getName();
            switch (name) {
                // Object methods on the proxies also arrive here; equality and hash are by proxy
                // identity.
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "session " + values.get("Tag");
                case "asBinder":
                    return binder;
                case "getController":
                    return controller;
                case "registerCallback":
                    // The callback is the call's second argument.
                    listeners.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    // Matched by binder identity rather than by object identity.
                    listeners.removeIf(l -> l.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                case "setFlags":
                    // The int is widened to a Long because a proxy's return value must match the
                    // wrapper of the declared type; getFlags declares a long.
                    values.put("Flags", (long) (int) args[0]);
                    return null;
                case "getBinderForSetQueue":
                    // The session sends its queue through this binder, which hands the whole list
                    // to setQueue.
                    return new ParcelableListBinder<>(MediaSession.QueueItem.class,
                            this::setQueue);
                case "resetQueue":
                    setQueue(null);
                    return null;
                case "sendMediaButton":
                    // The key event is wrapped in an ACTION_MEDIA_BUTTON intent, as a device
                    // delivers it; returning true reports it handled.
                    callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    return true;
                case "sendEvent":
                    notifyListeners("onEvent", args);
                    return null;
                case "destroySession":
                    notifyListeners("onSessionDestroyed");
                    return null;
                default:
            }
            // Restricted to ISession so that the controller's own set calls fall through to the
            // transport branch. For example, setPlaybackState(s) stores "PlaybackState" and calls
            // onPlaybackStateChanged(s).
            if (method.getDeclaringClass() == ISession.class && name.startsWith("set")) {
                // setPlaybackState, setMetadata, setExtras, setQueueTitle, setRatingType, ...
                values.put(name.substring(3), args[0]);
                notifyListeners("on" + name.substring(3) + "Changed", args[0]);
                return null;
            }
            // A proxy cannot return null for a primitive type, so unset primitives get defaults:
            // getFlags before any setFlags returns 0L.
            if (name.startsWith("get")) {
                Object value = values.get(name.substring(3));
                return value != null || !method.getReturnType().isPrimitive() ? value
                        : method.getReturnType() == boolean.class ? (Object) false
                        : method.getReturnType() == long.class ? (Object) 0L : (Object) 0;
            }
            // A transport control: play(pkg) -> onPlay(pkg, pid, uid), seekTo(pkg, pos) -> onSeekTo(pkg, pid, uid, pos).
            String target = CALLBACK_NAMES.getOrDefault(name,
                    "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            // Every callback method whose name matches and that takes two more parameters is
            // called; if none matches, nothing is called.
            for (Method m : ISessionCallback.class.getMethods()) {
                if (m.getName().equals(target) && m.getParameterCount() == args.length + 2) {
                    Object[] callArgs = new Object[args.length + 2];
                    callArgs[0] = args[0];
                    callArgs[1] = Process.myPid();
                    callArgs[2] = Process.myUid();
                    System.arraycopy(args, 1, callArgs, 3, args.length - 1);
                    m.invoke(callback, callArgs);
                }
            }
            // Transport calls that return a boolean report false.
            return method.getReturnType() == boolean.class ? false : null;
        }

        /**
         * Wrapped in a ParceledListSlice and stored under "Queue" for getQueue; null clears the
         * queue, as resetQueue does.
         */
        void setQueue(List<MediaSession.QueueItem> queue) {
            ParceledListSlice<MediaSession.QueueItem> slice = queue == null ? null : new ParceledListSlice<>(queue);
            values.put("Queue", slice);
            notifyListeners("onQueueChanged", slice);
        }

        /**
         * Methods are matched by name only, so every overload of that name is called on each
         * listener. A reflective failure, including an exception thrown by a listener, is rethrown
         * unchecked to the caller.
         */
        void notifyListeners(String name, Object... args) {
            for (Method m : ISessionControllerCallback.class.getMethods()) {
                if (m.getName().equals(name)) {
                    for (ISessionControllerCallback listener : listeners) {
                        try {
                            m.invoke(listener, args);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
