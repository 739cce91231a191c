package app.analytics.loaders;

import android.content.Context;

import app.analysis.AnalysisRepository;
import app.evolution.EvolutionViewModel;
import app.insights.InsightsData;
import app.insights.InsightsViewModel;
import app.ui.MotionUtils;

import com.google.gson.Gson;
import com.zentevo.analytics.data.model.AccountHistoryEvent;
import com.zentevo.analytics.data.model.AccountHistoryType;
import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.EvolutionData;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.PrivacyData;
import com.zentevo.analytics.data.model.TagCount;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import network.GraphViewModel;
import numbersmodel.NumbersStats;
import numbersmodel.SummaryViewModel;
import privacymodel.PrivacyViewModel;
import security.SecurityViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads one screen's stored analysis from {@link AnalysisRepository} on the dispatcher it is
 * launched on (the background one), posts the screen's data and the analysis date, then clears
 * the loading flag. kind picks the screen: 0 activity, 1 evolution, 3 insights,
 * 4 network graph, 5 numbers, 6 privacy, 7 security; target is that screen's view model.
 */
public final class LoadAnalysisLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /** Followed this long before the analysis, an account counts as long-followed (one year). */
    private static final long LONG_FOLLOW_MILLIS = 365L * 24 * 60 * 60 * 1000;

    /**
     * Must be 0, 1, 3, 4, 5, 6 or 7. Any other value throws in invokeSuspend when the coroutine
     * runs.
     */
    public final int kind;
    public final Object target;

    public LoadAnalysisLambda(Object target, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every invocation builds a fresh instance through create, so the same lambda object can
        // be launched more than once.
        return ((LoadAnalysisLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAnalysisLambda(target, completion, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any loading starts.
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 0: {
                AppViewModel viewModel = (AppViewModel) target;
                AnalysisRepository repository = AnalysisRepository.cache.getInstance(viewModel.getApplication());
                // Where a loading flag is posted, the data is posted before it.
                viewModel.mutableData.postValue(repository.loadActivity());
                viewModel.isBusy.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                EvolutionViewModel viewModel = (EvolutionViewModel) target;
                AnalysisRepository repository = AnalysisRepository.cache.getInstance(viewModel.getApplication());
                AnalysisResult meta = repository.loadMeta();
                viewModel.evolutionSource.postValue(readJson(repository, "evolution.json", EvolutionData.class));
                // 0 stands for no date when no analysis metadata is stored.
                viewModel.dateSource.postValue(meta != null ? meta.getAnalysisDate() : 0L);
                viewModel.loadingSource.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3: {
                InsightsViewModel viewModel = (InsightsViewModel) target;
                AnalysisRepository repository = AnalysisRepository.cache.getInstance(viewModel.getApplication());
                AnalysisResult meta = repository.loadMeta();
                // No stored analysis gives a null state: the screen's "no data" text.
                InsightsData insights = null;
                if (meta != null) {
                    // Example: a follow 366 days before the analysis date is at or before the
                    // cutoff and counts. One 364 days before does not.
                    long cutoff = meta.getAnalysisDate() - LONG_FOLLOW_MILLIS;
                    List<InstagramUser> longFollowing = new ArrayList<>();
                    for (InstagramUser user : repository.loadList("following.json")) {
                        long followedAt = toMillis(user.getTimestamp());
                        // A zero or negative timestamp stays non-positive after toMillis, so users
                        // without one are left out.
                        if (followedAt > 0 && followedAt <= cutoff) {
                            longFollowing.add(user);
                        }
                    }
                    // Accounts liked most that are not among the followers, with their like counts.
                    List<TagCount> likedNotFollowingBack = new ArrayList<>();
                    ActivityData activity = repository.loadActivity();
                    if (activity != null) {
                        // Built once as a set, so each liked account is matched by exact username
                        // without rescanning the followers.
                        Set<String> followers = usernames(repository.loadList("followers.json"));
                        for (TagCount liked : activity.getTopLikedAccounts()) {
                            if (!followers.contains(liked.getName())) {
                                likedNotFollowingBack.add(liked);
                            }
                        }
                    }
                    insights = new InsightsData(longFollowing, repository.loadList("unfollowed.json"), likedNotFollowingBack);
                }
                viewModel.mutableInsights.postValue(insights);
                viewModel.mutableLoading.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                GraphViewModel viewModel = (GraphViewModel) target;
                AnalysisRepository repository = AnalysisRepository.cache.getInstance(viewModel.getApplication());
                ActivityData activity = repository.loadActivity();
                // An empty list rather than null when no activity is stored, so the graph gets no
                // nodes.
                viewModel.mutableNodes.postValue(activity != null ? activity.getTopInteractedAccounts() : new ArrayList<TagCount>());
                viewModel.mutableLoading.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                SummaryViewModel viewModel = (SummaryViewModel) target;
                Context context = viewModel.getApplication();
                AnalysisRepository repository = AnalysisRepository.cache.getInstance(context);
                AnalysisResult meta = repository.loadMeta();
                NumbersStats stats = null;
                if (meta != null) {
                    // Stays 0 when no SIGNUP event with a positive timestamp exists. The first
                    // such event in history order wins.
                    long signup = 0L;
                    for (AccountHistoryEvent event : repository.loadAccountHistory()) {
                        if (event.getType() == AccountHistoryType.SIGNUP && event.getTimestamp() > 0) {
                            signup = toMillis(event.getTimestamp());
                            break;
                        }
                    }
                    ActivityData activity = repository.loadActivity();
                    EvolutionData evolution = readJson(repository, "evolution.json", EvolutionData.class);
                    String bestMonth = evolution != null && evolution.getBestGrowthMonthKey() != null
                            ? MotionUtils.formatMonthKey(evolution.getBestGrowthMonthKey()) : null;
                    // The account followed the longest is the one with the oldest follow date.
                    InstagramUser longest = null;
                    for (InstagramUser user : repository.loadList("following.json")) {
                        // Only a strictly smaller timestamp replaces the current pick, so ties
                        // keep the earlier user in list order.
                        if (user.getTimestamp() > 0 && (longest == null || user.getTimestamp() < longest.getTimestamp())) {
                            longest = user;
                        }
                    }
                    // Defaults to 0 when the count was never stored.
                    int analyses = context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
                            .getInt("total_analyses_count", 0);
                    // Missing activity or evolution data gives zeros and null names. Stats are
                    // null only when there is no metadata.
                    stats = new NumbersStats(meta.getAnalysisDate(), signup,
                            activity != null ? activity.getLikesGiven() : 0,
                            activity != null ? activity.getCommentsMade() : 0,
                            activity != null ? activity.getStoriesCreated() : 0,
                            bestMonth, evolution != null ? evolution.getBestGrowthMonthDelta() : 0,
                            longest != null ? longest.getUsername() : null,
                            longest != null ? toMillis(longest.getTimestamp()) : 0L,
                            analyses);
                }
                viewModel.stats.postValue(stats);
                viewModel.mutableLoading.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                PrivacyViewModel viewModel = (PrivacyViewModel) target;
                AnalysisRepository repository = AnalysisRepository.cache.getInstance(viewModel.getApplication());
                // Null is posted when privacy.json is missing or unreadable.
                viewModel.mutablePrivacy.postValue(readJson(repository, "privacy.json", PrivacyData.class));
                return Unit.INSTANCE;
            }
            case 7: {
                // The view model's names are crossed: loginEvents is historyEvents, deviceEvents is
                // sessionEvents and statusEvents is alertEvents, and the screen reads logins,
                // logouts and the account history from those three.
                SecurityViewModel viewModel = (SecurityViewModel) target;
                // Uses the view model's own repository field rather than the shared cache lookup.
                AnalysisRepository repository = viewModel.repository;
                viewModel.historyEvents.postValue(repository.loadLoginEvents());
                viewModel.sessionEvents.postValue(repository.loadLogoutEvents());
                viewModel.alertEvents.postValue(repository.loadAccountHistory());
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No screen for kind " + kind);
        }
    }

    /** Reads one stored result file of the analysis, or null when it is missing or unreadable. */
    private static <T> T readJson(AnalysisRepository repository, String fileName, Class<T> type) {
        File file = new File(repository.getAnalysisDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            // A new Gson is made for each call. Read and parse failures both return null, just
            // like a missing file.
            return new Gson().fromJson(FilesKt.readText(file, Charsets.UTF_8), type);
        } catch (Exception e) {
            return null;
        }
    }

    /** Export timestamps are seconds; values already in milliseconds are kept. */
    private static long toMillis(long timestamp) {
        // Example: 1_600_000_000 seconds becomes 1_600_000_000_000 ms. A value already at or above
        // the threshold is kept as it is.
        return timestamp < 1_000_000_000_000L ? timestamp * 1000L : timestamp;
    }

    private static Set<String> usernames(List<InstagramUser> users) {
        Set<String> names = new HashSet<>();
        for (InstagramUser user : users) {
            // Duplicate usernames collapse into one entry. A null username is stored as a null
            // entry.
            names.add(user.getUsername());
        }
        return names;
    }
}
