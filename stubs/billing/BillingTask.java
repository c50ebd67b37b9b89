// Stand-in for the Play Billing library (not served): a pending request on the client.
package billing;

public final class BillingTask {
    public final BillingConnection client;
    public BillingOutcome result;

    public BillingTask(BillingConnection client) {
        this.client = client;
    }

    public void deliverResult(BillingOutcome outcome) {
        result = outcome;
    }
}
