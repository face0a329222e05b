/*
 * Builds subscription settings and events and posts them as JSON over HTTP. Setters write into a
 * staging Subscription, and buildSubscription copies it into the snapshot that syncSubscription
 * posts and saveSubscription stores in user preferences. Events add the event name and staged
 * token in sendCustomEvent, and every post goes through send. The snapshot stays null until init
 * or subscribe runs.
 */
package telnenix.android.push;

import com.google.gson.Gson;
import telnenix.android.push.models.Message;
import telnenix.android.push.models.Subscription;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

public class PushManager implements IManager {
    private final Gson gson = new Gson();
    /**
     * Staging values for the setters; they are read directly only for the event token.
     */
    private final Subscription parameters = new Subscription();
    private Subscription subscription;
    private Boolean logStatus;

    public IManager init() {
        buildSubscription();
        return this;
    }

    public void buildSubscription() {
        // Serialising and then parsing back makes a separate copy, so later setter calls leave the
        // snapshot unchanged until this runs again.
        subscription = gson.fromJson(gson.toJson(parameters), Subscription.class);
    }

    public void sendOpenEvent(String table, String actionID, Message message) {
        Map<String, Object> details = new HashMap<>();
        details.put("actionID", actionID);
        details.put("pushId", message.pushId);
        sendCustomEvent(table, "open", details);
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void subscribe(String token) {
        setToken(token);
        // The snapshot is rebuilt here so that the sync carries the new token.
        buildSubscription();
        syncSubscription();
    }

    public IManager setLogStatus(Boolean logStatus) {
        this.logStatus = logStatus;
        return this;
    }

    public void syncSubscription() {
        send("subscription", subscription);
    }

    public void saveSubscription() {
        Preferences.userNodeForPackage(PushManager.class).put("subscription", gson.toJson(subscription));
    }

    public void sendCustomEvent(String table, String eventName, Map<String, Object> eventDetails) {
        // The copy leaves the caller's map untouched. eventName and token then overwrite keys with
        // the same name, so sendOpenEvent always sends eventName open.
        Map<String, Object> event = new HashMap<>(eventDetails);
        event.put("eventName", eventName);
        event.put("token", parameters.token);
        send(table, event);
    }

    public void sendDeviceEvent(String eventName, Map<String, Object> eventDetails) {
        sendCustomEvent("device", eventName, eventDetails);
    }

    public void useCloudSubscription(boolean useCloudSubscription) {
        parameters.cloudSubscription = useCloudSubscription;
    }

    public void setTestGroup(String testGroup) {
        parameters.testGroup = testGroup;
    }

    public IManager setIntegrationKey(String integrationKey) {
        parameters.integrationKey = integrationKey;
        return this;
    }

    public void setAdvertisingId(String advertisingId) {
        parameters.advertisingId = advertisingId;
    }

    public void setToken(String token) {
        parameters.token = token;
    }

    public void setContactKey(String contactKey) {
        parameters.contactKey = contactKey;
    }

    public void setPermission(Boolean permission) {
        parameters.permission = permission;
    }

    private void send(String path, Object body) {
        String json = gson.toJson(body);
        if (Boolean.TRUE.equals(logStatus)) {
            System.out.println(path + " " + json);
        }
        try {
            var connection = new URL(System.getProperty("push.url") + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes("UTF-8"));
            // Reading the response completes the request, and the body is discarded.
            connection.getInputStream().readAllBytes();
        } catch (Exception e) {
            // Any URL or I/O failure reaches callers of every send method as a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
