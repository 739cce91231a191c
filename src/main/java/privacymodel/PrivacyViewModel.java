package privacymodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.analytics.data.model.PrivacyData;

/**
 * View model of the privacy screen: mutablePrivacy holds the stored privacy.json (null when
 * there is none); privacy is the same object, which the screen observes.
 */
public final class PrivacyViewModel extends AndroidViewModel {
    public final MutableLiveData<PrivacyData> mutablePrivacy = new MutableLiveData<>();
    /**
     * Both fields are one LiveData object, so a value set through either reaches every observer of
     * the other.
     */
    public final MutableLiveData<PrivacyData> privacy = mutablePrivacy;

    public PrivacyViewModel(Application application) {
        super(application);
    }
}
