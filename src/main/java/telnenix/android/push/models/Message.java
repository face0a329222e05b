/*
 * Holds the push identifier that sendOpenEvent copies into open events.
 */
package telnenix.android.push.models;

public class Message {
    public String pushId;
}
