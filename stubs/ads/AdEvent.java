// Stand-in for the ads SDK's initialisation status event.
package ads;

public final class AdEvent {
    @Override
    public String toString() {
        return "initialization complete";
    }
}
