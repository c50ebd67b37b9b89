// Stand-in for the Play Billing library (not served): a billing result code.
package billing;

public final class BillingOutcome {
    public final int responseCode;

    public BillingOutcome(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "responseCode " + responseCode;
    }
}
