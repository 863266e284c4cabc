/*
 * Keeps one instance per requested class in a map and creates it with the class's no-argument
 * constructor on the first get; the shared locator comes from getInstance.
 */
package platform.core.inject.locator;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance of each service class, made on first use.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Being synchronized keeps two threads from both finding the class missing and making two
     * instances.
     */
    public synchronized <T> T get(Class<T> type) {
        try {
            if (!services.containsKey(type)) {
                services.put(type, type.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            // A class without an accessible no-argument constructor, or one whose constructor
            // throws, ends up here.
            throw new IllegalArgumentException("Cannot make " + type.getName(), e);
        }
        return type.cast(services.get(type));
    }
}
