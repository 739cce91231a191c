package factory;

import android.content.Context;

import app.analysis.AnalysisRepository;

/**
 * The repository's companion: hands out the one shared AnalysisRepository, created on first use
 * from the application context.
 */
public final class AnalysisRepositoryFactory {
    public final int kind;

    public AnalysisRepositoryFactory(int kind) {
        this.kind = kind;
    }

    public final AnalysisRepository getInstance(Context context) {
        // The unlocked read skips locking once the instance exists. The second read inside the
        // lock stops two threads from each creating one.
        AnalysisRepository repository = AnalysisRepository.instance;
        if (repository == null) {
            synchronized (this) {
                repository = AnalysisRepository.instance;
                if (repository == null) {
                    // The application context is used so the shared instance does not hold on to
                    // an activity.
                    repository = new AnalysisRepository(context.getApplicationContext());
                    AnalysisRepository.instance = repository;
                }
            }
        }
        return repository;
    }
}
