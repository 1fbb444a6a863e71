// Stand-in for the share SDK (the exception its calls fail with, carrying an error state).
package exception;

public class QuickShareException extends Exception {
    private final ErrorState mErrorState;

    public QuickShareException(ErrorState errorState) {
        this(errorState, errorState.name());
    }

    public QuickShareException(ErrorState errorState, String message) {
        super(message);
        mErrorState = errorState;
    }

    public ErrorState getErrorState() {
        return mErrorState;
    }
}
