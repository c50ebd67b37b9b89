// Stand-in for the CustomGauge library (not served): a plain View keeping its end value and value.
package pl.pawelkleczkowski.customgauge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CustomGauge extends View {
    private int endValue;
    private int value;

    public CustomGauge(Context context) {
        super(context);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public int getEndValue() {
        return endValue;
    }

    /**
     * Only stores the value, where the library's setValue also redraws the gauge.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
