/*
 * Contract for building an InsetsHandler from a given InsetsSource.
 */
package app.insets;

import app.model.InsetsSource;

public interface InsetsListenerFactory {
    InsetsHandler createInsetsListener(InsetsSource source);
}
