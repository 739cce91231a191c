package numbersmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model of the numbers screen. stats holds the stats (null: no analysis stored);
 * mutableLoading is the loading flag and loading the same object, which the screen observes.
 */
public final class SummaryViewModel extends AndroidViewModel {
    public final MutableLiveData<NumbersStats> stats = new MutableLiveData<>();
    /**
     * Starts false so the first observer sees the screen as not loading.
     */
    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>(false);
    /**
     * Same object as mutableLoading, so values set on either reach the screen.
     */
    public final MutableLiveData<Boolean> loading = mutableLoading;

    public SummaryViewModel(Application application) {
        super(application);
    }
}
