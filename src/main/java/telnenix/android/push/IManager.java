package telnenix.android.push;

import telnenix.android.push.models.Message;
import telnenix.android.push.models.Subscription;

import java.util.Map;

/**
 * Only init, setLogStatus and setIntegrationKey return IManager, so only they can be chained; the
 * remaining setters return void and end a call chain.
 */
public interface IManager {
    /**
     * initial function with default params
     */
    IManager init();

    /**
     * build subscription model
     */
    void buildSubscription();

    /**
     * It is the method that send open custom event
     * @param table related table
     * @param actionID clicked action button ID
     * @param message pushMessage
     */
    void sendOpenEvent(String table, String actionID, Message message);

    /**
     * It is the method that get Subscription Data
     */
    Subscription getSubscription();

    /**
     * for manually subscription
     */
    void subscribe(String token);

    /**
     * sets log status
     */
    IManager setLogStatus(Boolean logStatus);

    /**
     * sync subscription
     */
    void syncSubscription();

    /**
     * save subscription
     */
    void saveSubscription();

    /**
     * @param table        target table
     * @param eventName    custom event name
     * @param eventDetails custom event details
     */
    void sendCustomEvent(String table, String eventName, Map<String, Object> eventDetails);

    /**
     * @param eventName    for  related event
     * @param eventDetails tag parameters
     */
    void sendDeviceEvent(String eventName, Map<String, Object> eventDetails);

    /**
     * set the parameter for the method detects which subscription method used
     * @param useCloudSubscription whether cloud subscription is used
     */
    void useCloudSubscription(boolean useCloudSubscription);

    void setTestGroup(String testGroup);

    /**
     * Returns the manager so further configuration calls can follow directly after the key is set.
     */
    IManager setIntegrationKey(String integrationKey);

    void setAdvertisingId(String advertisingId);

    void setToken(String token);

    void setContactKey(String contactKey);

    /**
     * Takes a boxed Boolean, so null is a legal argument; implementations decide what null means.
     */
    void setPermission(Boolean permission);
}
