package app.core.data.model;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.profile.ProfileTileStore;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.sync.SyncService;

import java.util.HashMap;
import java.util.Map;

/**
 * The running product: the parts of the app a product may set up its own way. The last product
 * made is the running one.
 */
public class ProductModel {

    private static ProductModel instance;

    private final SyncService syncService = new SyncService();
    private final ProfileTileStore profileTileStore = new ProfileTileStore();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public ProductModel() {
        instance = this;
    }

    public static synchronized ProductModel getInstance() {
        return instance != null ? instance : new ProductModel();
    }

    public SessionAdapter createSessionAdapter(Context context, Cursor cursor, View.OnClickListener clickListener) {
        return new SessionAdapter(context, cursor, clickListener);
    }

    public SyncService getSyncService() {
        return syncService;
    }

    public ProfileTileStore getProfileTileStore() {
        return profileTileStore;
    }

    /**
     * The product's account manager; by default a signed-out account.
     */
    public AccountManager getAttendeeApi() {
        return new AccountManager();
    }

    /**
     * The product's service of the given type, made when first asked for.
     */
    public synchronized <T> T getService(Class<T> type) {
        try {
            if (!services.containsKey(type)) {
                services.put(type, type.getDeclaredConstructor().newInstance());
            }
            return type.cast(services.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No service " + type.getName(), e);
        }
    }
}
