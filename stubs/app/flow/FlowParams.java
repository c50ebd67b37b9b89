// Stand-in for the Play Billing library (not served): what a billing flow is to buy.
package app.flow;

import app.update.UpdateParams;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean hasPackageName;
    public ArrayList<Object> extraList;
    public List<Object> productParamsList;
    public UpdateParams updateParams;
}
