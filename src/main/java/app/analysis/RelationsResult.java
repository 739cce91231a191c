package app.analysis;

import com.zentevo.analytics.data.model.InstagramUser;

import java.util.List;

/**
 * Differences between the stored followers/following and those of a newly picked export, as
 * computed by AnalysisRepository.computeRelations.
 */
public final class RelationsResult {
    /** Followers in the new export that are not stored. */
    public final List<InstagramUser> gainedFollowers;
    /** Stored followers missing from the new export. */
    public final List<InstagramUser> lostFollowers;
    /** Accounts followed in the new export that are not stored. */
    public final List<InstagramUser> addedFollowing;
    /** Stored followed accounts missing from the new export. */
    public final List<InstagramUser> unfollowed;

    /**
     * The lists are stored as passed, without copying, so later changes to them show through.
     */
    public RelationsResult(List<InstagramUser> gainedFollowers, List<InstagramUser> lostFollowers,
                           List<InstagramUser> addedFollowing, List<InstagramUser> unfollowed) {
        this.gainedFollowers = gainedFollowers;
        this.lostFollowers = lostFollowers;
        this.addedFollowing = addedFollowing;
        this.unfollowed = unfollowed;
    }
}
