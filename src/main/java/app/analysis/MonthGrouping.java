package app.analysis;

import com.zentevo.analytics.data.model.InstagramUser;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.Grouping;

/**
 * Groups users by the "YYYY-MM" month of their timestamp, for counting how many arrived in each
 * month.
 */
public final class MonthGrouping implements Grouping<InstagramUser, String> {
    public final List<InstagramUser> users;
    public final Calendar calendar;

    public MonthGrouping(List<InstagramUser> users, Calendar calendar) {
        this.users = users;
        this.calendar = calendar;
    }

    @Override
    public Iterator<InstagramUser> sourceIterator() {
        return users.iterator();
    }

    @Override
    public String keyOf(InstagramUser user) {
        // The same calendar is passed for every user. Two users share a group only when
        // formatMonthKey returns equal strings.
        return AnalysisRepository.formatMonthKey(calendar, user.getTimestamp());
    }
}
