// Stand-in for an HSDP overlay (not served): close records the reason.
package hsdp;

public class Overlay {
    /** -1 while open. */
    public int closeReason = -1;

    public void close(int reason) {
        closeReason = reason;
    }
}
