package encoding;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.agent.AgentStatus;

import link.token51.app.R;

/**
 * Builds the agent's status notification (posted as id 100) in the language of the given context.
 */
public final class NotificationFactory {
    public static final String CHANNEL_ID = "agent_status";

    public static Notification build(Context context, AgentStatus status, boolean ongoing) {
        Notification.Builder builder;
        // Notification channels exist from API 26; older systems build the notification without
        // one.
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating an existing channel again only updates its name.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.agent_notification_channel), NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Updates at the same id alert only once; the time is hidden because the text is a status,
        // not an event.
        return builder.setSmallIcon(R.drawable.ic_agent_status)
                .setContentTitle(context.getString(R.string.agent_notification_title))
                .setContentText(statusText(context, status))
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .build();
    }

    private static String statusText(Context context, AgentStatus status) {
        // A switch on a String throws on null, so status.state must be set.
        switch (status.state) {
            case "STOPPED":
                return context.getString(R.string.agent_status_stopped);
            case "STARTING":
                return context.getString(R.string.agent_status_starting);
            case "CONNECTING":
                return context.getString(R.string.agent_status_connecting);
            case "REGISTERING":
                return context.getString(R.string.agent_status_registering);
            case "ONLINE":
                // ONLINE has two texts: stale when the online runtime was seen stale.
                return context.getString(status.stale ? R.string.agent_status_stale : R.string.agent_status_online);
            case "BACKOFF":
                // The error code is the string's format argument.
                return context.getString(R.string.agent_status_backoff, status.errorCode);
            default:
                // ERROR and the terminal states.
                return context.getString(R.string.agent_status_error, status.errorCode);
        }
    }
}
