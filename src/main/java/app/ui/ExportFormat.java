package app.ui;

/**
 * File formats of a list export; the ordinal picks the MIME type (0 text/plain, 1 text/csv).
 */
public enum ExportFormat {
    /**
     * Ordinal 0. Adding or reordering constants shifts the MIME type each format gets.
     */
    TXT,
    CSV
}
