// Stand-in for the Samsung Analytics SDK (its diagnostics configuration).
package diagnostics;

public class DiagConfig {
    public Object serviceId;
    public Object deviceInfo;
    public Object agreement;
    public Object context;
    public boolean agreed;
    public Object agreementState;
}
