/*
 * Periodic work request that adds nothing to WorkRequest; id, spec and tags pass through
 * unchanged.
 */
package work;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class PeriodicWorkRequest extends WorkRequest {

    public PeriodicWorkRequest(UUID id,
                               support.WorkSpec workSpec,
                               LinkedHashSet tags) {
        super(id, workSpec, tags);
    }
}
