/*
 * Parses the role JSON into public fields. All six keys are required. Any JSONException, from
 * malformed text or a missing key, becomes an IllegalArgumentException prefixed "role: " with the
 * original as its cause.
 */
package c2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The role Unity reports to submitExtendData(json):
 * {"roleId", "roleName", "serverId", "level" (a number), "serverName", "power"}.
 */
public class PushRoleInfo {
    public String roleId;
    public String roleName;
    public String serverId;
    public int level;
    public String serverName;
    public String power;

    public static PushRoleInfo parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            PushRoleInfo info = new PushRoleInfo();
            info.roleId = o.getString("roleId");
            info.roleName = o.getString("roleName");
            info.serverId = o.getString("serverId");
            // level must be a number or a numeric string that getInt can convert; for example,
            // "abc" throws and surfaces as a "role: " error.
            info.level = o.getInt("level");
            info.serverName = o.getString("serverName");
            info.power = o.getString("power");
            return info;
        } catch (JSONException e) {
            throw new IllegalArgumentException("role: " + e.getMessage(), e);
        }
    }
}
