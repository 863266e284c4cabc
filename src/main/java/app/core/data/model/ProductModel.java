package app.core.data.model;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.selbero.azimov.adapters.SessionAdapter;
import com.selbero.azimov.profile.ProfileTileStore;
import com.selbero.azimov.services.AccountManager;
import com.selbero.azimov.sync.SyncService;

/**
 * The running product: the parts of the app a product may set up its own way. The last product
 * made is the running one.
 */
public class ProductModel {

    private static ProductModel instance;

    private final SyncService syncService = new SyncService();
    private final ProfileTileStore profileTileStore = new ProfileTileStore();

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
     * The product's service of the given type; a product with a registry has its services there.
     */
    public <T> T getService(Class<T> type) {
        throw new IllegalArgumentException(type.getName() + " is not registered");
    }
}
