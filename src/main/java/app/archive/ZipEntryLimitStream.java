/*
 * Wraps a ZipInputStream so reads through it fail once more than 200 MiB has passed through this
 * wrapper, reporting every counted byte to its ArchiveParser owner.
 */
package app.archive;

import com.zentevo.analytics.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class ZipEntryLimitStream extends InputStream {
    public final ZipInputStream zipStream;
    public final ArchiveParser owner;
    
    public long bytesRead = 0;

    public ZipEntryLimitStream(ArchiveParser owner, ZipInputStream zipStream) {
        this.owner = owner;
        this.zipStream = zipStream;
    }

    // Fails once a single entry exceeds 200 MiB of uncompressed data.
    public void countBytes(int n) {
        // The total is kept per wrapper instance, and the check runs before recordRead, so the
        // read crossing the limit is never reported.
        this.bytesRead += n;
        if (this.bytesRead > 200 * 1024 * 1024) {
            throw new IllegalStateException(this.owner.context.getString(R.string.error_zip_entry_too_large));
        }
        this.owner.recordRead(n);
    }

    @Override
    public int read() throws IOException {
        int val = this.zipStream.read();
        if (val != -1) countBytes(1);
        return val;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = this.zipStream.read(b, off, len);
        if (n > 0) countBytes(n);
        return n;
    }
}
