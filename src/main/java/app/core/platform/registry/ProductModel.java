/*
 * Gives the running product typed as this registry subclass.
 */
package app.core.platform.registry;

import android.content.Context;

/**
 * The product under its registry name.
 */
public class ProductModel extends com.pritelor.core.model.ProductModel {

    public ProductModel(Context context) {
        super(context);
    }

    /**
     * The cast holds only when the running product was made as this class.
     */
    public static ProductModel getInstance() {
        return (ProductModel) app.core.data.model.ProductModel.getInstance();
    }
}
