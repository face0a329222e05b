/*
 * Gson serialises these public fields as the subscription JSON body.
 */
package telnenix.android.push.models;

public class Subscription {
    public String integrationKey, token, contactKey, advertisingId, testGroup;
    public Boolean permission;
    public boolean cloudSubscription;
}
