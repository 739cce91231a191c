/*
 * Keeps the three user lists for the results screen in volatile fields and republishes them as
 * LiveData sorted by the chosen order. setSortOrder posts the new order and starts a background
 * LoadListsCoroutine. That coroutine reads the lists from the repository only until the loaded
 * flag is set; after that it only re-sorts what is held.
 */
package app.results;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.analysis.AnalysisRepository;

import sorting.KeyComparator;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.NoWhenBranchMatchedException;

/**
 * ViewModel backing the results screen.
 *
 * It loads the analyzed follower lists and publishes them sorted by the selected order.
 * Once loaded, the lists are reused when only the sort order changes.
 */
public final class ResultsViewModel extends AndroidViewModel {

    public final AnalysisRepository repository;

    public final MutableLiveData analysisLive = new MutableLiveData();
    /**
     * This is the same object as analysisLive under a second name. Each pair below works the same
     * way, so observers of either name see every post.
     */
    public final MutableLiveData analysis = analysisLive;

    public final MutableLiveData followingBackLive = new MutableLiveData();
    public final MutableLiveData notFollowingBack = followingBackLive;

    public final MutableLiveData notFollowedBackLive = new MutableLiveData();
    public final MutableLiveData notFollowedBack = notFollowedBackLive;

    public final MutableLiveData mutualsLive = new MutableLiveData();
    public final MutableLiveData mutuals = mutualsLive;

    public final MutableLiveData searchQueryMutable = new MutableLiveData("");
    public final MutableLiveData searchQuery = searchQueryMutable;

    public final MutableLiveData sortOrderLive = new MutableLiveData(SortOrder.ALPHA);

    /**
     * Written from IO coroutines and read by later ones, hence volatile.
     */
    public volatile boolean loaded;
    /**
     * Lists start empty, so a sort before the first load posts empty lists.
     */
    public volatile List followingBackUsers = EmptyList.INSTANCE;
    public volatile List notFollowedBackUsers = EmptyList.INSTANCE;
    public volatile List mutualUsers = EmptyList.INSTANCE;

    public ResultsViewModel(Application application) {
        super(application);
        this.repository = AnalysisRepository.Companion.getInstance(application);
    }

    /**
     * Uses postValue because it runs on the IO dispatcher. Each list is posted separately, so
     * observers may see them update one at a time.
     */
    public static final void applySortToAll(ResultsViewModel resultsViewModel, SortOrder sortOrder) {
        resultsViewModel.followingBackLive.postValue(sortUsers(resultsViewModel.followingBackUsers, sortOrder));
        resultsViewModel.notFollowedBackLive.postValue(sortUsers(resultsViewModel.notFollowedBackUsers, sortOrder));
        resultsViewModel.mutualsLive.postValue(sortUsers(resultsViewModel.mutualUsers, sortOrder));
    }

    /**
     * sortedWith returns a new list and leaves the stored list in its loaded order. Any ordinal
     * past 2 throws NoWhenBranchMatchedException.
     */
    public static List sortUsers(List list, SortOrder sortOrder) {
        switch (sortOrder.ordinal()) {
            case 0:
                return CollectionsKt.sortedWith(list, new KeyComparator(12));
            case 1:
                return CollectionsKt.sortedWith(list, new KeyComparator(14));
            case 2:
                return CollectionsKt.sortedWith(list, new KeyComparator(13));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void setSortOrder(SortOrder sortOrder) {
        this.sortOrderLive.postValue(sortOrder);
        // Launched in the view model scope, so the work is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadListsCoroutine(this, sortOrder, null, 1));
    }
}
