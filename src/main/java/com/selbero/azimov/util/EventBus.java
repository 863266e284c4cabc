/*
 * Keeps one process-wide list of subscribers and delivers each posted event synchronously, on the
 * poster's thread and in registration order, to each annotated one-parameter method whose
 * parameter type accepts the event. Handlers are found by reflection on every post, walking the
 * subscriber's class chain up to Object. Registering the same object twice (by equals) has no
 * effect.
 */
package com.selbero.azimov.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus. A registered object's handlers, marked with otto's Subscribe or the
 * platform's Subscribe, get every post whose type fits their one parameter.
 */
public class EventBus {

    private static final List<String> HANDLER_MARKS = Arrays.asList(
            "com.squareup.otto.Subscribe", "platform.bus.annotation.Subscribe");

    /**
     * A copy-on-write list lets a handler register or unregister during a post without breaking
     * the loop, which keeps iterating over the list as it was when the post began.
     */
    private static final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public static void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method handler : handlers(subscriber.getClass())) {
                // The contains check skips a subscriber that an earlier handler in this same post
                // unregistered, because the loop still sees the old snapshot.
                if (handler.getParameterTypes()[0].isInstance(event) && subscribers.contains(subscriber)) {
                    try {
                        handler.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        // A handler's exception ends delivery to all remaining handlers and
                        // reaches the poster, unwrapped if it is unchecked.
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                }
            }
        }
    }

    private static List<Method> handlers(Class<?> type) {
        List<Method> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // An overridden handler is called once, through its most derived form.
                if (method.getParameterTypes().length == 1 && isHandler(method)
                        && seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                    method.setAccessible(true);
                    found.add(method);
                }
            }
        }
        return found;
    }

    private static boolean isHandler(Method method) {
        for (Annotation annotation : method.getAnnotations()) {
            // Annotations are compared by class name, so this class needs neither annotation type
            // at compile time.
            if (HANDLER_MARKS.contains(annotation.annotationType().getName())) {
                return true;
            }
        }
        return false;
    }
}
