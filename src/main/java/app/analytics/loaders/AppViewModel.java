/*
 * Keeps one screen's state in an AndroidViewModel: a started flag, one LiveData reachable through
 * two fields, and a busy flag that begins as false.
 */
package app.analytics.loaders;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class AppViewModel extends AndroidViewModel {
    public boolean started;
    public final MutableLiveData mutableData = new MutableLiveData();
    // Same instance as mutableData.
    public final MutableLiveData data;
    public final MutableLiveData isBusy;

    public AppViewModel(Application application) {
        super(application);
        this.data = this.mutableData;
        // Seeded with FALSE so observers see a value before any update.
        this.isBusy = new MutableLiveData(Boolean.FALSE);
    }
}
