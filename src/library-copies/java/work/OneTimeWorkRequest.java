/*
 * One-shot work request; the constructor hands id, spec and tags straight to WorkRequest.
 */
package work;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(UUID id, support.WorkSpec workSpec,
                              LinkedHashSet tags) {
        super(id, workSpec, tags);
    }
}
