// Stand-in for the Play Billing library (not served): subscription-update part of a flow (unused).
package app.update;

public final class UpdateParams {
}
