package network;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zentevo.analytics.data.model.TagCount;

import java.util.List;

/**
 * View model of the network graph: the accounts the person interacts with most (activity.json's
 * topInteractedAccounts), and whether they are still loading. Each public name is the same object
 * as its mutable twin.
 */
public final class GraphViewModel extends AndroidViewModel {
    /**
     * No initial value, so observers receive nothing until a list is set. Loading starts false.
     */
    public final MutableLiveData<List<TagCount>> mutableNodes = new MutableLiveData<>();
    /**
     * This is an alias, not a copy: a value set through either name reaches every observer of
     * both.
     */
    public final MutableLiveData<List<TagCount>> nodes = mutableNodes;
    public final MutableLiveData<Boolean> mutableLoading = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> loading = mutableLoading;

    public GraphViewModel(Application application) {
        super(application);
    }
}
