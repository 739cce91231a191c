package actions;

import com.zentevo.analytics.ui.lock.LockFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred actions run when an animation ends; {@link #kind} selects which: 3 has nothing left to
 * do (the survey card is already hidden), 5 continues from the lock screen to the start screen.
 */
public final class IndexedAction implements Function0<Unit> {

    public final int kind;
    public final Object target;

    public IndexedAction(int kind) {
        this(kind, null);
    }

    public IndexedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        // Every kind other than 5 returns without doing anything, so target is read only for kind
        // 5, where it must be a LockFragment.
        switch (kind) {
            case 5:
                ((LockFragment) target).continueToStart();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
