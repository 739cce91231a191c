/*
 * Holds one stat row for ShareCardRenderer. Its label is drawn left-aligned, its value
 * right-aligned in its own colour, and all three fields take part in equality and hashing.
 */
package app.ui;

import java.util.Objects;

/**
 * One labelled, coloured row on the share card; equals and hashCode tolerate a null label or value.
 */
public final class StatEntry {
    public final String label;
    public final String value;
    public final int color;

    public StatEntry(String label, String value, int color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatEntry)) return false;

        StatEntry other = (StatEntry) o;

        if (!Objects.equals(label, other.label)) return false;
        if (!Objects.equals(value, other.value)) return false;

        // Colour is compared as the full packed ARGB int, so entries differing only in alpha are
        // unequal.
        return color == other.color;
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order as equals with multiplier 31, so equal entries
        // hash equally; a null field contributes 0.
        int result = Objects.hashCode(label);

        result = 31 * result + Objects.hashCode(value);

        return 31 * result + Integer.hashCode(color);
    }

    @Override
    public String toString() {
        // Colour prints as a signed decimal; opaque colours come out negative, for example
        // 0xFFFFFFFF prints as -1.
        return "Stat(label=" + label + ", value=" + value + ", color=" + color + ")";
    }
}
