package privacymodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.analytics.data.model.PrivacyData;

/**
 * View model of the privacy screen: d holds the stored privacy.json (null when there is none);
 * e is the same object, which the screen observes.
 */
public final class PrivacyViewModel extends AndroidViewModel {
    public final MutableLiveData<PrivacyData> d = new MutableLiveData<>();
    public final MutableLiveData<PrivacyData> e = d;

    public PrivacyViewModel(Application application) {
        super(application);
    }
}
