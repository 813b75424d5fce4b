/*
 * Holds three notification switches that Gson maps to and from the JSON keys in @SerializedName,
 * so those keys, not the Java field names, must stay stable. The class has a default constructor,
 * so Gson keeps the initializer values when a key is missing. Event-on and ongoing-policy
 * notifications then default to true and event-off to false.
 */
package com.lansabex.emm.emmagent.service.general.inventory.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationInventoryEntity {

    @SerializedName("ShowEventOnNotification")
    private boolean showEventOnNotification = true;

    @SerializedName("ShowEventOffNotification")
    private boolean showEventOffNotification = false;

    @SerializedName("OngoingPolicyNotification")
    private boolean ongoingPolicyNotificaiton = true;


    public
    boolean isOngoingPolicyNotificaiton() {
        return ongoingPolicyNotificaiton;
    }


    public
    boolean isShowEventOffNotification() {
        return showEventOffNotification;
    }


    public
    boolean isShowEventOnNotification() {
        return showEventOnNotification;
    }


    public
    void setOngoingPolicyNotificaiton(final boolean ongoingPolicyNotificaiton) {
        this.ongoingPolicyNotificaiton = ongoingPolicyNotificaiton;
    }


    public
    void setShowEventOffNotification(final boolean showEventOffNotification) {
        this.showEventOffNotification = showEventOffNotification;
    }


    public
    void setShowEventOnNotification(final boolean showEventOnNotification) {
        this.showEventOnNotification = showEventOnNotification;
    }
}
