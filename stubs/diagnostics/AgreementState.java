// Stand-in for the Samsung Analytics SDK (the diagnostics agreement).
package diagnostics;

public class AgreementState {
    public boolean valid;
    public String value;
}
