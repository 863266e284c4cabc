package platform.core.presenter;

import com.selbero.azimov.details.DetailsPresenter;
import com.selbero.azimov.details.DetailsView;

/**
 * Makes the presenter of a details screen.
 */
public class DetailsPresenterFactory {

    public DetailsPresenter create(DetailsView view) {
        return new DetailsPresenter(view);
    }
}
