// Stand-in for the experiment SDK's user: who variants are fetched and evaluated for. Part of the
// experiment client replacement (see README).
package app.experiment;

import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserData {
  public final String userId;
  public final String deviceId;
  public final Map<String, Object> userProperties;
  public final String platform;
  public final String os;
  public final String language;

  public UserData(String userId, String deviceId, Map<String, Object> userProperties) {
    this(userId, deviceId, userProperties, null, null, null);
  }

  public UserData(String userId, String deviceId, Map<String, Object> userProperties, String platform, String os,
      String language) {
    this.userId = userId;
    this.deviceId = deviceId;
    this.userProperties = userProperties;
    this.platform = platform;
    this.os = os;
    this.language = language;
  }

  public JSONObject toJson() throws JSONException {
    return new JSONObject()
        .put("user_id", userId)
        .put("device_id", deviceId)
        .put("user_properties", userProperties == null ? null : new JSONObject(userProperties))
        .put("platform", platform)
        .put("os", os)
        .put("language", language);
  }
}
