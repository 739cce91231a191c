package app.results;

/**
 * Values for the hero stat card at the top of a results list.
 *
 * @param labelRes      string resource of the card's label
 * @param subtitleRes   format string resource of the secondary line
 * @param count         the number shown on the card
 * @param subtitleBase  the value formatted into the secondary line
 */
public record HeroStat(
        int labelRes,
        int subtitleRes,
        int count,
        int subtitleBase
) {
    @Override
    public int hashCode() {
        // Mixes the four fields in declaration order with multiplier 31; reordering the steps
        // changes every hash but not equality.
        int hash = Integer.hashCode(labelRes) * 31;
        hash = (hash + Integer.hashCode(subtitleRes)) * 31;
        hash = (hash + Integer.hashCode(count)) * 31;
        // The last field is added without a further multiply, so subtitleBase contributes with
        // weight one.
        return Integer.hashCode(subtitleBase) + hash;
    }

    @Override
    public String toString() {
        return "Hero(labelRes=" + labelRes + ", subtitleRes=" + subtitleRes + ", count=" + count
                + ", subtitleBase=" + subtitleBase + ")";
    }
}
