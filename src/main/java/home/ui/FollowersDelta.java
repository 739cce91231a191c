/*
 * Immutable value holding how the follower and not-following-back counts changed between two
 * analyses, with value-based equality and hashing.
 */
package home.ui;

public final class FollowersDelta {
    public final int followersDelta;
    public final int notFollowingBackDelta;

    public FollowersDelta(final int followersDelta, final int notFollowingBackDelta) {
        this.followersDelta = followersDelta;
        this.notFollowingBackDelta = notFollowingBackDelta;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FollowersDelta)) {
            return false;
        }
        final FollowersDelta followersDelta = (FollowersDelta)o;
        // Equal only when both deltas match.
        return this.followersDelta == followersDelta.followersDelta && this.notFollowingBackDelta == followersDelta.notFollowingBackDelta;
    }

    @Override
    public int hashCode() {
        // Combines both fields; for example, (5, -2) gives 5 * 31 + (-2) = 153.
        return Integer.hashCode(this.followersDelta) * 31 + Integer.hashCode(this.notFollowingBackDelta);
    }

    @Override
    public String toString() {
        // Prints under the label Trend, not the class name.
        return "Trend(followersDelta=" + this.followersDelta + ", notFollowingBackDelta=" + this.notFollowingBackDelta + ")";
    }
}
