package app.analytics.loaders;

// Library half of the merged lambda (WorkManager constraint tracker: removing a listener), kept out
// of compilation; the app half is src/main/java/app/analytics/loaders/ViewModelFactorySupplier.java.
public final class ViewModelFactorySupplier extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        // Only index 8 is kept here. For it, owner holds the tracker and viewModelLazy holds the
        // listener to drop.
        switch (this.index) {
            // Unlike the other branches, this one removes a listener and returns p6.j_2.a instead
            // of a factory.
            case 8: {
                // In this branch tracker.d is read and changed only while tracker.c is held.
                p2.e tracker = ((o2.d_2) this.owner).a;
                o2.b_2 listener = (o2.b_2) this.viewModelLazy;
                // Stops tracking once the last listener has been removed.
                synchronized (tracker.c) {
                    // The d() call happens only when this call actually removed the listener, so a
                    // repeated or unknown listener never triggers it again.
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        // Runs while tracker.c is still held, so no listener can be added between
                        // the emptiness check and this call.
                        tracker.d();
                    }
                }
                return p6.j_2.a;
            }
        }
    }
}
