package sharing;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.ui.ExportFormat;

import com.zentevo.analytics.data.model.InstagramUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes a user list to a text or CSV file under cacheDir/exports and returns a content Uri for
 * it from the app's FileProvider, ready for an ACTION_SEND intent.
 */
public final class ListExporter {

    /** Authority of the FileProvider declared in the manifest. */
    public static final String AUTHORITY = "com.zentevo.analytics.fileprovider";
    /** Folder under the cache dir that res/xml/file_paths.xml shares as "exports". */
    public static final String EXPORT_DIR = "exports";

    private ListExporter() {
    }

    /**
     * TXT: the label, a blank line, then one username per line. CSV: a header row
     * "username,profile_url,followed_since" and one row per user; followed_since is the follow date
     * as yyyy-MM-dd (UTC), empty when the user has no date. The list order is kept.
     */
    public static Uri export(Context context, String label, List users, ExportFormat format) throws IOException {
        File dir = new File(context.getCacheDir(), EXPORT_DIR);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String extension = format == ExportFormat.CSV ? ".csv" : ".txt";
        // The name comes only from the label, so exporting the same label again overwrites the
        // earlier file.
        File file = new File(dir, fileName(label) + extension);
        // The writer is closed before the Uri is returned, so the file is complete when shared.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(format == ExportFormat.CSV ? toCsv(users) : toText(label, users));
        }
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    public static String toText(String label, List users) {
        StringBuilder sb = new StringBuilder();
        // The label is the first line, followed by one blank line.
        sb.append(label).append('\n').append('\n');
        for (Object user : users) {
            // Every element must be an InstagramUser; anything else throws ClassCastException.
            sb.append(((InstagramUser) user).getUsername()).append('\n');
        }
        return sb.toString();
    }

    public static String toCsv(List users) {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe. Locale.ROOT
        // keeps ASCII digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder sb = new StringBuilder("username,profile_url,followed_since\n");
        for (Object item : users) {
            InstagramUser user = (InstagramUser) item;
            // Timestamps are in seconds; 0 or below means no date.
            String date = user.getTimestamp() > 0L ? dateFormat.format(new Date(user.getTimestamp() * 1000L)) : "";
            sb.append(csvField(user.getUsername())).append(',')
                    .append(csvField(user.getProfileUrl())).append(',')
                    .append(date).append('\n');
        }
        return sb.toString();
    }

    /** Quotes a field that holds a comma, quote or line break, doubling its quotes. */
    public static String csvField(String value) {
        // value must not be null. For example, a"b,c becomes "a""b,c".
        if (value.indexOf(',') < 0 && value.indexOf('"') < 0 && value.indexOf('\n') < 0 && value.indexOf('\r') < 0) {
            return value;
        }
        return '"' + value.replace("\"", "\"\"") + '"';
    }

    /** A file name made of the label's letters and digits, e.g. "App - Mutuals (12)" -> "App_Mutuals_12". */
    public static String fileName(String label) {
        // Runs of other characters become one underscore, and leading and trailing ones are
        // dropped. A label of only symbols gives "export".
        String name = label.replaceAll("[^\\p{L}\\p{N}]+", "_").replaceAll("^_+|_+$", "");
        return name.isEmpty() ? "export" : name;
    }
}
