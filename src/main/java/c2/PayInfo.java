/*
 * Parses the pay-order JSON into public fields. All five keys are required. A missing key or
 * malformed JSON becomes an IllegalArgumentException whose message starts with "pay: " and keeps
 * the JSONException as its cause. The object is returned only after every read succeeds, so
 * callers never get a partly filled PayInfo.
 */
package c2;

import org.json.JSONException;
import org.json.JSONObject;

/** The pay order Unity passes to pay(json): {"orderId", "productName", "price", "roleId", "serverId"}. */
public class PayInfo {
    public String orderId;
    public String productName;
    public String price;
    public String roleId;
    public String serverId;

    public static PayInfo parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            PayInfo info = new PayInfo();
            info.orderId = o.getString("orderId");
            info.productName = o.getString("productName");
            info.price = o.getString("price");
            info.roleId = o.getString("roleId");
            info.serverId = o.getString("serverId");
            return info;
        } catch (JSONException e) {
            throw new IllegalArgumentException("pay: " + e.getMessage(), e);
        }
    }
}
