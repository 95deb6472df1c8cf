package app.ads;

public interface InitializationStatus {
    /** Initialization state. */
    public enum InitializationState {
        NOT_READY, READY
    }

    /** Get description of initialization status. */
    public String getDescription();

    /** Get initialization state. */
    public InitializationState getInitializationState();
}
