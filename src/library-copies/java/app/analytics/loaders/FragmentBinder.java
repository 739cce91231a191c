package app.analytics.loaders;

// Library half of the merged lambda (AndroidX and kotlin.text internals), kept out of compilation;
// the app half is src/main/java/app/analytics/loaders/FragmentBinder.java.
public final class FragmentBinder implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 2:
                return new j1.f_2((j1.i) target, (h1.h) obj);
            case 3:
                // A null obj passes the Integer cast. Any other type throws ClassCastException.
                return ((j7.f_2) target).c((Integer) obj);
        }
    }
}
