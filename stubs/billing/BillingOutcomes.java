// Stand-in for the Play Billing library (not served): the fixed billing results.
package billing;

public final class BillingOutcomes {
    public static final BillingOutcome SERVICE_TIMEOUT = new BillingOutcome(-3);
}
