/*
 * Keeps one k7.a_2 reference, fixed at construction, in a final field.
 */
package app.listeners;

public final class SettingsHolder {
    public final k7.a_2 source;

    public SettingsHolder(k7.a_2 holder) {
        this.source = holder;
    }
}
