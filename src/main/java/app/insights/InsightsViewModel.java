/*
 * Holds the insights screen's data and loading flag as LiveData; each public field points to the
 * same object as its mutable twin, and loading starts as false.
 */
package app.insights;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class InsightsViewModel extends AndroidViewModel {
    public final MutableLiveData<InsightsData> mutableInsights = new MutableLiveData<>();
    public final MutableLiveData<InsightsData> insights = mutableInsights;
    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loading = mutableLoading;

    public InsightsViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "application");
    }
}
