// Stand-in for the HSDP client (not served): the open overlays by id.
package hsdp;

import java.util.LinkedHashMap;
import java.util.Map;

public class HsdpClient {
    public final Map<String, Overlay> overlays = new LinkedHashMap<>();
}
