package numbersmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model of the numbers screen. d holds the stats (null: no analysis stored); e is the
 * loading flag and f the same object, which the screen observes.
 */
public final class SummaryViewModel extends AndroidViewModel {
    public final MutableLiveData<NumbersStats> d = new MutableLiveData<>();
    public final MutableLiveData<Boolean> e = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> f = e;

    public SummaryViewModel(Application application) {
        super(application);
    }
}
