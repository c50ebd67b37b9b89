// Stand-in for the Play Billing library (not served): a billing response (0 = OK).
package app.purchase;

public final class QueryResult {
    public final int responseCode;
    public final String debugMessage;

    public QueryResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
